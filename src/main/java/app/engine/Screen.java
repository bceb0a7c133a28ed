package app.engine;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLU;

import app.device.Device;
import app.gl2.GlBitmapTexture;
import app.physics.ThemeHolder;
import app.render4.SceneRenderer;
import app.shape.FixedShape;
import app.system.Surface;
import app.util.RenderHelper;
import collections.ObjectList;
import features.FeatureSet;
import game.scene.RenderNode;
import game.scene.ZeptoRacerScene;
import model.Camera;
import model.Vector3;
import scene.SceneRef;
import painting.Paintable;

/**
 * Draws a frame: uploads the GL images made since the last frame, clears the surface, draws the 3-D
 * scene in 3-D mode (the scene's meshes, the 3-D pass of the view that is shown, the effects) under
 * the scene camera's projection and view, then sets the bound graphics context up for 2-D drawing
 * and lets the view paint itself on top.
 */
public class Screen {

    /** The view shown; null shows an empty frame. */
    public Paintable view;

    public int clearBits = GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT;

    /** The scene's meshes and its effects, drawn in the 3-D pass. */
    public final SceneRenderer meshes = new SceneRenderer(1);
    public final SceneRenderer effects = new SceneRenderer(2);

    /** How many of the GL theme's images have their texture in the current context. */
    public int uploaded;

    /** A new GL context: the scene's resources and every image are uploaded to it again. */
    public void created(GL10 gl) {
        this.effects.initSurface(gl, (RenderNode) ZeptoRacerScene.INSTANCE.cursor);
        this.uploaded = 0;
    }

    public void render(GL10 gl) {
        SceneRef sceneRef = RenderHelper.primary.scene;
        if (sceneRef == null) {
            return;
        }
        ObjectList images = ThemeHolder.gl.resultCache;
        while (this.uploaded < images.size) {
            ((GlBitmapTexture) images.get(this.uploaded++)).uploadTexture(gl);
        }
        gl.glClear(clearBits);
        Paintable shown = this.view;
        if (shown != null && Device.instance.enabled.contains(FeatureSet.instance.threeD)) {
            RenderNode scene = (RenderNode) ZeptoRacerScene.INSTANCE.cursor;
            Camera camera = scene.camera;
            Surface surface = Surface.INSTANCE;
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            // The camera's frustum: its near plane lies scale in front of the eye and reaches ratio
            // of that above and below the centre; its width follows the surface's shape.
            FixedShape frustum = camera.transform;
            float top = frustum.ratio * frustum.scale;
            float right = top * surface.width / surface.height;
            gl.glFrustumf(-right, right, -top, top, frustum.scale, frustum.farPlane);
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();
            // The chase camera takes its place behind its target in each frame, the start lights'
            // included, not only in the race's tick.
            app.scene2.Camera chase = ZeptoRacerScene.INSTANCE.track;
            if (chase != null) {
                chase.updateTransform();
            }
            Vector3 eye = camera.position;
            Vector3 target = camera.target.position;
            Vector3 up = camera.up;
            GLU.gluLookAt(gl, eye.x, eye.y, eye.z, target.x, target.y, target.z, up.x, up.y, up.z);
            this.meshes.render(gl, scene, sceneRef);
            shown.paintOverlay(sceneRef);
            this.effects.render(gl, scene, sceneRef);
            // The 2-D pass draws over the whole scene, with none of the meshes' arrays.
            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glDisable(GL10.GL_CULL_FACE);
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
            gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        }
        sceneRef.setupFrame(gl);
        if (shown != null) {
            shown.paint(sceneRef);
        }
    }

    @Override
    public String toString() {
        return "Screen: " + view;
    }
}
