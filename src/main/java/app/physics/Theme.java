package app.physics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.Hashtable;

import app.holder.AppHolder;
import app.render.RenderState;
import core.Image;
import core.Texture;
import logging.Logger;

/**
 * Makes and loads images and keeps the loaded ones by resource id, so each image is decoded once.
 * Subclasses decide what an image is made of (a plain bitmap, or a GL texture).
 */
public abstract class Theme {
    /** The plain bitmap theme; ThemeHolder.theme is this one. */
    public static final Theme DEFAULT = new BitmapTheme();

    /** Loaded images by the Integer resource id of their path. */
    public final Hashtable imagesById = new Hashtable();

    public abstract Image createImage(int width, int height, String name);

    public abstract Image loadImage(Object path, InputStream stream);

    /**
     * The image at a resource path: the cached one when the path's resource was loaded before,
     * else the resource decoded now.
     */
    public Image loadImage(String path) {
        final Integer id = (Integer) AppHolder.INSTANCE.resourceIds.get(path);
        if (id != null) {
            final Image cached = (Image) this.imagesById.get(id);
            if (cached != null) {
                return cached;
            }
        }
        final Image image = this.loadImage(path, AppHolder.INSTANCE.openResource(path));
        if (id != null && image != null) {
            this.imagesById.put(id, image);
        }
        return image;
    }

    /** The image at a resource path as a texture image. */
    public Texture loadTexture(String path) {
        return new Texture(this.loadImage(path));
    }

    /** A blank mutable image of the given size. */
    public Image obtainImage(int width, int height, String name) {
        return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** The image decoded from the resource at path. */
    public Image decodeImage(Object path) {
        final InputStream stream = AppHolder.INSTANCE.openResource(path.toString());
        try {
            return new Image(BitmapFactory.decodeStream(stream));
        } finally {
            close(stream);
        }
    }

    /** Forgets the loaded images. */
    public void reset() {
        this.imagesById.clear();
    }

    static void close(InputStream stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", stream, "close", e));
        }
    }
}
