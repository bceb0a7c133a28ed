package app.storage;

import java.util.Hashtable;

import app.feature.OptionsStore;
import app.license.LicenseInfo;
import app.render.RenderState;
import input.InputMappingProvider;
import keymap.InputMap;
import logging.Logger;

/**
 * What the game keeps in the saved records of DefaultRecordStorage, each change a table of its
 * own: "LEVEL", the track a continued game (START) begins on; the options OptionsStore saves
 * ("Option:" and the option's name); and the key bindings InputMap saves ("GameKey:" and the
 * input id). The newest value of a key counts. apply puts the loaded values in force once the
 * records are loaded at start.
 */
public final class SavedRecords {
    public static final SavedRecords INSTANCE = new SavedRecords();

    public static final String LEVEL = "LEVEL";

    private SavedRecords() {
    }

    /**
     * Turns the options on or off as saved (OptionsStore.load), and applies the saved key bindings
     * over the platform's defaults when there are any.
     */
    public void apply(LicenseInfo licenseInfo) {
        OptionsStore.load();
        if (DefaultRecordStorage.INSTANCE.holdsKeyStartingWith(InputMap.RECORD_PREFIX)) {
            InputMappingProvider.instance.getMapping().load(licenseInfo);
        }
    }

    /** Saves the level a continued game begins on. */
    public void saveLevel(LicenseInfo licenseInfo, int level) {
        this.save(licenseInfo, LEVEL, Integer.toString(level));
    }

    /**
     * The state a continued game loads, the table GameScreen reads "LEVEL" from; null when no
     * level was saved.
     */
    public Hashtable loadState() {
        final String level = DefaultRecordStorage.INSTANCE.get(LEVEL);
        if (level == null) {
            return null;
        }
        final Hashtable state = new Hashtable();
        state.put(LEVEL, level);
        return state;
    }

    private void save(LicenseInfo licenseInfo, String key, String value) {
        final Hashtable table = new Hashtable();
        table.put(key, value);
        try {
            DefaultRecordStorage.INSTANCE.saveAll(licenseInfo, table);
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "save", e));
        }
    }
}
