/*
 * Supplies NONE, the single Shading a projectile falls back to without a launcher.
 */
package app.shading;

/**
 * NONE stands for "no launcher".
 */
public final class ShadingDefaults implements Shading {
    public static final ShadingDefaults NONE = new ShadingDefaults();

    private ShadingDefaults() {
    }

    public String toString() {
        return "None";
    }
}
