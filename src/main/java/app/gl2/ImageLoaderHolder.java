package app.gl2;

import app.physics.ThemeHolder;

/**
 * The GL image theme, under the holder name the start-up steps use (see ThemeHolder.gl).
 */
public final class ImageLoaderHolder {
    public static final ImageLoader instance = ThemeHolder.gl;

    private ImageLoaderHolder() {
    }
}
