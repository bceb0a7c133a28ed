package app.render;

import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import core.Image;

/**
 * The GL textures of the 3-D models, registered by the path of their image (the name a mesh's
 * model.Texture carries; the id when no path is given). For each it keeps the GL texture name,
 * whether the texture was built with mipmaps (model.Texture picks its minification filter from
 * that) and the id of the context or set it was loaded for.
 */
public final class TextureRegistry {

    public static final TextureRegistry INSTANCE = new TextureRegistry();
    public static final TextureRegistry shared = INSTANCE;

    /** name to Boolean: mipmaps generated. */
    public final Hashtable mipmaps = new Hashtable();
    /** name to Integer: GL texture name. */
    public final Hashtable ids = new Hashtable();
    /** name to the id it was loaded under. */
    public final Hashtable owners = new Hashtable();

    private final int[] names = new int[1];

    /**
     * Uploads the image as a new GL texture and returns its GL name. A name that is already
     * registered keeps its texture and returns its GL name.
     */
    public int load(GL10 gl, String id, Image image, String path, Boolean generateMipmaps) {
        String key = path != null ? path : id;
        Integer existing = (Integer) ids.get(key);
        if (existing != null) {
            return existing.intValue();
        }
        boolean mipmap = generateMipmaps != null && generateMipmaps.booleanValue();
        gl.glGenTextures(1, names, 0);
        int name = names[0];
        gl.glBindTexture(GL10.GL_TEXTURE_2D, name);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL11.GL_GENERATE_MIPMAP, mipmap ? GL10.GL_TRUE : GL10.GL_FALSE);
        Bitmap bitmap = image.bitmap;
        texImage(gl, bitmap);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        ids.put(key, Integer.valueOf(name));
        mipmaps.put(key, Boolean.valueOf(mipmap));
        if (id != null) {
            owners.put(key, id);
        }
        return name;
    }

    /**
     * Uploads the bitmap's pixels to the bound texture as RGBA bytes, through the GL the host
     * hands in.
     */
    public static void texImage(GL10 gl, Bitmap bitmap) {
        gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap.getWidth(), bitmap.getHeight(), 0,
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels(bitmap));
    }

    /** Replaces the pixels of the bound texture with the bitmap's, as RGBA bytes. */
    public static void texSubImage(GL10 gl, Bitmap bitmap) {
        gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels(bitmap));
    }

    private static ByteBuffer pixels(Bitmap bitmap) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(bitmap.getWidth() * bitmap.getHeight() * 4)
                .order(ByteOrder.nativeOrder());
        bitmap.copyPixelsToBuffer(pixels);
        pixels.position(0);
        return pixels;
    }

    public boolean contains(String key) {
        return ids.containsKey(key);
    }

    /** The GL texture name registered under key, or 0 when there is none. */
    public int getId(String key) {
        Integer name = (Integer) ids.get(key);
        return name == null ? 0 : name.intValue();
    }

    /** Deletes the GL texture registered under key and forgets it. */
    public void remove(GL10 gl, String key) {
        Integer name = (Integer) ids.remove(key);
        mipmaps.remove(key);
        owners.remove(key);
        if (name != null) {
            names[0] = name.intValue();
            gl.glDeleteTextures(1, names, 0);
        }
    }

    /** Forgets every texture, for a new GL context where the old names are gone. */
    public void clear() {
        ids.clear();
        mipmaps.clear();
        owners.clear();
    }
}
