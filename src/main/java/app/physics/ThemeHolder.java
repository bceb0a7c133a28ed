package app.physics;

import app.gl2.ImageLoader;

/**
 * The two image themes: theme makes plain bitmaps, gl makes the GL textures of the 3-D scenes.
 */
public final class ThemeHolder {
    public static final Theme theme = Theme.DEFAULT;
    public static final ImageLoader gl = new ImageLoader();
    /** The plain theme, under the names other callers use. */
    public static final Theme INSTANCE = theme;
    public static final Theme instance = theme;
    public static final Theme renderer = theme;

    private ThemeHolder() {
    }
}
