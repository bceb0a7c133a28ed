package app.system;

import javax.microedition.khronos.opengles.GL10;

import display.Metrics;
import glstates.GlStates;

/**
 * The GL surface: the GL of the current context, how many contexts there have been (a new one
 * loses every texture) and the tag of the current one.
 */
public final class Surface {

    public static final Surface INSTANCE = new Surface();
    public static final Surface instance = INSTANCE;
    public static final Surface DEFAULT = INSTANCE;

    public GL10 gl;
    /** Counts the contexts created; 0 before the first. */
    public int contexts;
    /** Names the current context, for the textures made in it. */
    public String tag = "";
    public int width;
    public int height;

    public void onCreated(GL10 gl) {
        this.gl = gl;
        this.contexts++;
        this.tag = "GL" + contexts;
        GlStates.INSTANCE.reset();
    }

    /** The surface has a new size: the game's display metrics follow it. */
    public void onChanged(GL10 gl, int width, int height) {
        this.gl = gl;
        this.width = width;
        this.height = height;
        Metrics.INSTANCE.setSize(width, height);
    }
}
