package app.caches;

import java.util.Hashtable;

/**
 * Images made for the current display, by name; cleared when the display configuration changes.
 */
public final class Caches {
    public static final Caches INSTANCE = new Caches();

    public final Hashtable images = new Hashtable();

    private Caches() {
    }
}
