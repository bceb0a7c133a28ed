package ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import app.holder.AppHolder;
import app.render.RenderState;
import core.Image;
import logging.Logger;

/**
 * An image shown as a titled sheet of frames (for example the start lights), with its size.
 */
public class Title {
    public final Image image;

    public Title(Image image) {
        this.image = image;
    }

    /**
     * Loads the image at the resource path. An image that cannot be read is logged and stands as
     * a 1 by 1 transparent image, so the sheet has no frames to show.
     */
    public static Title load(String path) {
        Bitmap bitmap = null;
        try {
            final InputStream input = AppHolder.INSTANCE.openResource(path);
            if (input != null) {
                try {
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            }
        } catch (Exception e) {
            Logger.warn(new RenderState("Exception: " + path, Title.class, "load", e));
        }
        if (bitmap == null) {
            Logger.warn(new RenderState("No Image: " + path, Title.class, "load"));
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return new Title(new Image(bitmap));
    }

    public int getWidth() {
        return this.image.getWidth();
    }

    public int getHeight() {
        return this.image.getHeight();
    }
}
