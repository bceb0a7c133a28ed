package ui;

import app.gl.GlThemeHolder;
import core.Image;

/**
 * An image shown as a titled sheet of frames (for example the start lights), with its size.
 */
public class Title {
    public final Image image;

    public Title(Image image) {
        this.image = image;
    }

    /** The image at the resource path, as the GL theme loaded it (a GL texture). */
    public static Title load(String path) {
        return new Title(GlThemeHolder.theme.loadImage(path));
    }

    public int getWidth() {
        return this.image.getWidth();
    }

    public int getHeight() {
        return this.image.getHeight();
    }
}
