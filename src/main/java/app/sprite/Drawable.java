package app.sprite;

import javax.microedition.khronos.opengles.GL;

import logging.Logger;

/**
 * Drawn in 2-D and in 3-D, with its textures uploaded to GL first.
 */
public interface Drawable {
    void uploadTexture(GL gl);

    void draw(Logger graphics);

    void paintThreed(Logger graphics);
}
