package settings;

import javax.microedition.khronos.opengles.GL10;

/**
 * Pixel format of the GL textures made from images. DEFAULT is RGBA with eight bits per channel.
 */
public final class PixelFormat {

    public static final PixelFormat DEFAULT = new PixelFormat(GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE);

    public final int format;
    public final int type;

    public PixelFormat(int format, int type) {
        this.format = format;
        this.type = type;
    }
}
