package loading;

import app.events.GameEvents;
import app.license.LicenseInfo;
import app.render.RenderState;
import app.startup.GameInitializer;
import boot.Bootstrap;
import logging.Logger;

/**
 * Starts the staged loading: the loader runs the stages of the start event for the licence, and
 * the queued start-up task gets the licence for the stages that follow.
 */
public class LoadRunner {
    public LicenseInfo licenseInfo;
    public GameInitializer loader;

    public void start(LicenseInfo licenseInfo, GameInitializer loader) {
        this.licenseInfo = licenseInfo;
        this.loader = loader;
        Bootstrap.INSTANCE.task.licenseInfo = licenseInfo;
        Logger.log(new RenderState("Start", this, "start"));
        synchronized (layout.Sync.LOCK) {
            loader.handle(licenseInfo, GameEvents.INSTANCE.start.code);
        }
    }
}
