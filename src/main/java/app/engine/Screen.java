package app.engine;

import javax.microedition.khronos.opengles.GL10;

import app.util.RenderHelper;
import scene.SceneRef;
import painting.Paintable;

/**
 * Draws a frame: sets the bound graphics context up for 2-D drawing, clears the surface and lets
 * the view that is shown paint itself.
 */
public class Screen {

    /** The view shown; null shows an empty frame. */
    public Paintable view;

    public int clearBits = GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT;

    public void render(GL10 gl) {
        SceneRef g = RenderHelper.primary.scene;
        if (g == null) {
            return;
        }
        g.setupFrame(gl);
        gl.glClear(clearBits);
        Paintable shown = this.view;
        if (shown != null) {
            shown.paint(g);
        }
    }

    @Override
    public String toString() {
        return "Screen: " + view;
    }
}
