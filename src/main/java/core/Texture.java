package core;

import android.graphics.Bitmap;

/**
 * An image used as a texture: the same bitmap wrapper under the name the texture code uses.
 */
public class Texture extends Image {
    public Texture(Bitmap bitmap) {
        super(bitmap);
    }

    public Texture(Image source) {
        super(source);
    }
}
