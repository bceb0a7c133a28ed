package backdrop;

import graphics.color.Color;

/**
 * Makes the backdrops of the screens. A shared backdrop is kept per colour.
 */
public final class Backdrops {
    private static final java.util.Hashtable shared = new java.util.Hashtable();

    private Backdrops() {
    }

    /** A backdrop of the colour; shared gives the one kept for that colour. */
    public static synchronized Backdrop create(Color color, boolean shared) {
        if (!shared) {
            return new Backdrop(color);
        }
        Backdrop backdrop = (Backdrop) Backdrops.shared.get(color);
        if (backdrop == null) {
            backdrop = new Backdrop(color);
            Backdrops.shared.put(color, backdrop);
        }
        return backdrop;
    }
}
