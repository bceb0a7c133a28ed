package app.feature;

import java.util.Hashtable;

/**
 * The option groups the options screens show: group name to the ObjectList of its options.
 * current holds the groups the player sets, defaults the groups set to their defaults.
 */
public final class OptionsStore {
    public static final OptionsStore current = new OptionsStore();
    public static final OptionsStore defaults = new OptionsStore();

    public final Hashtable values = new Hashtable();

    private OptionsStore() {
    }
}
