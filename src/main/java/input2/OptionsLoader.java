package input2;

import app.license.DefaultLicenseInfo;
import app.loader.Animation;
import app.render.RenderState;
import app.storage.DefaultRecordStorage;
import app.storage.SavedRecords;
import logging.Logger;

/**
 * The start-up step that reads the saved records (options, key mapping, level) of this licence
 * into DefaultRecordStorage, once, and puts the saved options and key bindings in force.
 */
public final class OptionsLoader extends Animation {

    public OptionsLoader() {
        super("Options");
    }

    @Override
    public void loadResources(int level) {
        if (!this.loaded) {
            try {
                DefaultRecordStorage.INSTANCE.loadAll(DefaultLicenseInfo.instance);
                SavedRecords.INSTANCE.apply(DefaultLicenseInfo.instance);
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "loadResources", e));
            }
        }
        super.loadResources(level);
    }
}
