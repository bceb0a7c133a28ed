package app.gl;

import gesture.Factory;
import app.render.MeshNode;
import glstates.GlStates;

import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class RenderLayer extends Factory {

    public RenderLayer(byte tag) {
        super(12, false);
    }

    public void draw(GL10 gl, MeshNode node) {
    }

    /** Hands the GL to this layer for every mesh that shares it. */
    public void attributes(GL10 gl) {
        draw(gl);
    }

    /** Same as draw(gl, node). */
    public void apply(GL10 gl, MeshNode node) {
        draw(gl, node);
    }

    /**
     * Unlike the byte constructor, this one resets the shared GlStates instance.
     */
    public RenderLayer(int kind) {
        super(12, false);
        GlStates states = GlStates.INSTANCE;
        states.reset();
        IntBuffer.allocate(4);
    }
}
