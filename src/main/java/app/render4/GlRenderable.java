package app.render4;

import javax.microedition.khronos.opengles.GL10;

import scene.SceneRef;
import game.scene.RenderNode;

/**
 * Draws a scene in the fixed order of a GL frame: depth and blend state, face culling, the frame's
 * client state, then the scene itself.
 */
public abstract class GlRenderable {

    public abstract void applyDepthState(GL10 gl, boolean blend);

    public abstract void setCullState(GL10 gl);

    public abstract void beginFrame(GL10 gl, RenderNode scene);

    public abstract void drawFrame(GL10 gl, RenderNode scene, SceneRef ref);

    public void render(GL10 gl, RenderNode scene, SceneRef ref) {
        applyDepthState(gl, true);
        setCullState(gl);
        beginFrame(gl, scene);
        drawFrame(gl, scene, ref);
    }
}
