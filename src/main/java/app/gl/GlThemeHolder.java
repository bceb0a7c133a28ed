package app.gl;

import app.gl2.ImageLoader;
import app.physics.ThemeHolder;

/**
 * The GL image theme, under the holder name the 3-D loaders use (see ThemeHolder.gl).
 */
public final class GlThemeHolder {
    public static final ImageLoader theme = ThemeHolder.gl;

    private GlThemeHolder() {
    }
}
