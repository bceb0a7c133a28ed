package app.util;

import javax.microedition.khronos.opengles.GL10;

import scene.SceneRef;

/**
 * Holds what the GL surface gives the game: the GL and the graphics context bound to it (primary),
 * and whether the surface is ready for drawing (secondary).
 */
public final class RenderHelper {

    public static final RenderHelper primary = new RenderHelper();
    public static final RenderHelper secondary = new RenderHelper();

    public GL10 gl;
    public SceneRef scene;
    /** True once a surface has been set up. */
    public volatile boolean ready;

    /** A new surface: the GL it draws with; the old context is unbound until bind. */
    public void init(GL10 gl) {
        this.gl = gl;
        this.scene = null;
        this.ready = false;
    }

    /** Binds the graphics context set up for the surface. */
    public void bind(GL10 gl, SceneRef scene) {
        this.gl = gl;
        this.scene = scene;
        this.ready = true;
    }
}
