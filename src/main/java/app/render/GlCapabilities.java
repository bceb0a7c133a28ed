package app.render;

import javax.microedition.khronos.opengles.GL10;

/**
 * What the GL of the device offers the 3-D renderer. OpenGL ES 1 guarantees two texture units.
 */
public final class GlCapabilities {

    public static final GlCapabilities INSTANCE = new GlCapabilities();

    public int textureUnitCount = 2;
    public int maxTextureSize = 1024;

    /** Reads the limits from the GL of a new context. */
    public void read(GL10 gl) {
        int[] value = new int[1];
        gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_UNITS, value, 0);
        if (value[0] > 0) {
            textureUnitCount = value[0];
        }
        gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, value, 0);
        if (value[0] > 0) {
            maxTextureSize = value[0];
        }
    }
}
