package texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * The texture parameters a mesh texture gets when none are given: nearest minification, linear
 * magnification and repeat wrapping in both directions.
 */
public final class TextureSpec {

    public static final TextureSpec DEFAULT = new TextureSpec(GL10.GL_NEAREST, GL10.GL_LINEAR, GL10.GL_REPEAT);

    public final int minFilter;
    public final int magFilter;
    public final int wrap;

    public TextureSpec(int minFilter, int magFilter, int wrap) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrap = wrap;
    }
}
