/*
 * Backs Theme with plain Android bitmaps: a created image is a blank ARGB_8888 bitmap from
 * obtainImage, and a loaded image is decoded from its stream.
 */
package app.physics;

import android.graphics.BitmapFactory;

import java.io.InputStream;

import core.Image;

/**
 * The theme whose images are plain Android bitmaps.
 */
public final class BitmapTheme extends Theme {

    @Override
    public Image createImage(int width, int height, String name) {
        return obtainImage(width, height, name);
    }

    @Override
    public Image loadImage(Object path, InputStream stream) {
        try {
            return new Image(BitmapFactory.decodeStream(stream));
        } finally {
            close(stream);
        }
    }
}
