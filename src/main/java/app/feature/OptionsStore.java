package app.feature;

import java.util.Enumeration;
import java.util.Hashtable;

import app.device.Device;
import app.device.FeatureList;
import app.license.LicenseInfo;
import app.render.RenderState;
import app.storage.DefaultRecordStorage;
import collections.ObjectList;
import logging.Logger;

/**
 * The option groups the options screens show: group name to the ObjectList of its options.
 * current holds the groups the player sets, defaults the groups set to their defaults. An option
 * is on while app.device.Device lists it as enabled. A changed option is stored as a record of its
 * own ("Option:" and the option's name, with "1" for on and "0" for off) and applied again by
 * load once the records are read.
 */
public final class OptionsStore {
    public static final String RECORD_PREFIX = "Option:";

    public static final OptionsStore current = new OptionsStore();
    public static final OptionsStore defaults = new OptionsStore();

    public final Hashtable values = new Hashtable();

    private OptionsStore() {
    }

    /** Whether the option is on. */
    public static boolean isOn(Object option) {
        return Device.INSTANCE.enabled.contains(option);
    }

    /**
     * Turns the option on or off, tells the feature listeners (FeatureChangeDispatcher) of the
     * change and stores the new state.
     */
    public static void set(LicenseInfo licenseInfo, Object option, boolean on) {
        final FeatureList enabled = Device.INSTANCE.enabled;
        synchronized (enabled) {
            if (on && !enabled.contains(option)) {
                enabled.add(option);
            } else if (!on) {
                enabled.remove(option);
            }
        }
        FeatureChangeDispatcher.INSTANCE.fireEvent(new FeatureChangeEvent(option, String.valueOf(option)));
        final Hashtable table = new Hashtable();
        table.put(RECORD_PREFIX + option, on ? "1" : "0");
        try {
            DefaultRecordStorage.INSTANCE.saveAll(licenseInfo, table);
        } catch (Exception e) {
            Logger.warn(new RenderState("Exception", OptionsStore.current, "save", e));
        }
    }

    /** The option of this store's groups with the given name; null when there is none. */
    public Object find(String name) {
        final Enumeration groups = this.values.elements();
        while (groups.hasMoreElements()) {
            final ObjectList options = (ObjectList) groups.nextElement();
            for (int index = 0; index < options.size; index++) {
                if (String.valueOf(options.items[index]).equals(name)) {
                    return options.items[index];
                }
            }
        }
        return null;
    }

    /**
     * Applies the option records DefaultRecordStorage has read, oldest first (record-id order), to the options of
     * both stores; returns how many were applied.
     */
    public static int load() {
        final DefaultRecordStorage storage = DefaultRecordStorage.INSTANCE;
        final FeatureList enabled = Device.INSTANCE.enabled;
        int applied = 0;
        for (int index = 0; index < storage.cache.size; index++) {
            final Hashtable table = storage.getTable(index);
            final Enumeration keys = table.keys();
            while (keys.hasMoreElements()) {
                final String key = (String) keys.nextElement();
                if (!key.startsWith(RECORD_PREFIX)) {
                    continue;
                }
                final String name = key.substring(RECORD_PREFIX.length());
                Object option = current.find(name);
                if (option == null) {
                    option = defaults.find(name);
                }
                if (option == null) {
                    continue;
                }
                synchronized (enabled) {
                    enabled.remove(option);
                    if ("1".equals(table.get(key))) {
                        enabled.add(option);
                    }
                }
                applied++;
            }
        }
        Logger.log(new RenderState("Loaded Options: " + applied, current, "load"));
        return applied;
    }
}
