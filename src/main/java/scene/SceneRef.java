package scene;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

import logging.Logger;

/**
 * A graphics context that draws through GL. The renderer binds it to the GL of the surface, sets
 * up each frame with it, and hands it to whatever paints.
 */
public abstract class SceneRef extends Logger {

    /** The GL the context draws with; set by bindGl. */
    public GL10 gl;
    /** The GL the current frames are drawn with; set by setup. */
    public GL10 frame;

    /** Prepares what the context needs before its first frame (index tables, font). */
    public abstract void init();

    /** Uploads the font texture again, after the GL context was lost. */
    public abstract void reloadFont();

    /** Takes the GL of the surface and its size. */
    public abstract void bindGl(GL g);

    /** Turns the depth test on, for drawing in 3-D after the 2-D frame set-up. */
    public void enableDepthTest() {
        gl.glEnable(GL10.GL_DEPTH_TEST);
    }

    /** Sets the projection and state for a frame of 2-D drawing. */
    public abstract void setupFrame(GL g);

    /**
     * Sets the context up on a new or resized surface: prepares it and binds the GL. The frame
     * setup follows on every frame.
     */
    public void setup(GL10 g) {
        init();
        bindGl(g);
        this.frame = g;
        reloadFont();
    }
}
