package keymap;

import java.util.Hashtable;

import app.license.LicenseInfo;
import app.render.RenderState;
import app.storage.DefaultRecordStorage;
import input.GameKey;
import input.KeyTable;
import input.Keys;
import input.NamedId;
import logging.Logger;

/**
 * The input mapping of this platform: its type and the key mapping in use. Type 0 is a device
 * with a full keyboard, type 1 a keypad device; both start with the same bindings. A
 * binding the player changes is stored as a record of its own ("GameKey:" and the input id, with
 * the game key id as value) and applied again by load, after the platform's defaults.
 */
public class InputMap {
    public static final String RECORD_PREFIX = "GameKey:";

    public final int type;
    public KeyMapping keyMapping;
    /** The key mapping in use under the names its readers know it by; see setKeyMapping. */
    public KeyMapping bindings;
    public KeyMapping mapping;
    public KeyMapping keyMap;
    public KeyMapping table;

    public InputMap(int type) {
        this.type = type;
        this.setKeyMapping(new KeyMapping());
    }

    /** Puts a key mapping in use under all its names. */
    public void setKeyMapping(KeyMapping keyMapping) {
        this.keyMapping = keyMapping;
        this.bindings = keyMapping;
        this.mapping = keyMapping;
        this.keyMap = keyMapping;
        this.table = keyMapping;
    }

    /**
     * Sets the key mapping back to the bindings of this platform type, then applies the stored
     * bindings found in the records DefaultRecordStorage has loaded, oldest first (the store keeps
     * them in record-id order), so the newest binding of an input wins.
     */
    public void load(LicenseInfo licenseInfo) {
        final KeyMapping mapping = this.keyMapping;
        mapping.clear();
        mapping.bindDefaults();

        final DefaultRecordStorage storage = DefaultRecordStorage.INSTANCE;
        final int count = storage.cache.size;
        int applied = 0;
        for (int index = 0; index < count; index++) {
            try {
                final Hashtable table = storage.getTable(index);
                final java.util.Enumeration keys = table.keys();
                while (keys.hasMoreElements()) {
                    final String name = (String) keys.nextElement();
                    if (name.startsWith(RECORD_PREFIX)) {
                        final int inputId = Integer.parseInt(name.substring(RECORD_PREFIX.length()));
                        final int keyId = Integer.parseInt((String) table.get(name));
                        this.apply(inputId, keyId);
                        applied++;
                    }
                }
            } catch (Exception e) {
                Logger.warn(new RenderState("Exception", this, "load", e));
            }
        }
        Logger.log(new RenderState("Loaded Input Mapping Type: " + this.type + " Stored Bindings: " + applied, this, "load"));
    }

    /** Binds the input to the game key (Keys.none unbinds it) and stores the binding. */
    public void save(LicenseInfo licenseInfo, NamedId input, GameKey key) {
        this.apply(input.keyId, key.keyId);
        final Hashtable table = new Hashtable();
        table.put(RECORD_PREFIX + input.keyId, Integer.toString(key.keyId));
        try {
            DefaultRecordStorage.INSTANCE.saveAll(licenseInfo, table);
        } catch (Exception e) {
            Logger.warn(new RenderState("Exception", this, "save", e));
        }
    }

    private void apply(int inputId, int keyId) {
        final KeyMapping mapping = this.keyMapping;
        final NamedId key = KeyTable.instance.getById(keyId);
        if (key instanceof GameKey && key != Keys.instance.none) {
            mapping.bind(inputId, (GameKey) key);
        } else {
            mapping.unbind(mapping.input(inputId));
        }
    }
}
