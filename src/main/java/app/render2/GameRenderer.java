/*
 * Renders through a GLSurfaceView by forwarding its callbacks to the shared engine, the surface
 * handler and the render helpers. When the surface is created, it notifies the screen, resets the
 * frame timer and initialises the primary helper. When the size changes, it builds a new scene,
 * sets the viewport, clears to white, binds the scene to the primary helper, marks the secondary
 * helper ready and reapplies the engine's state. Each frame renders the engine's screen between
 * the frame monitor's run and finish calls.
 */
package app.render2;

import android.opengl.GLSurfaceView;
import app.device.Device;
import app.state.App;
import app.engine.Engine;
import app.system.Surface;
import app.logging.Debug;
import logging.Logger;
import app.render.RenderState;
import scene.SceneFactory;
import scene.SceneRef;
import app.util.RenderHelper;
import gesture.Factory;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class GameRenderer implements GLSurfaceView.Renderer {

    public static final GameRenderer INSTANCE = new GameRenderer();

    public final Surface surfaceHandler = Surface.instance;
    public final Engine loop = Engine.instance;
    public final Factory frameTimer;
    public SceneRef scene;
    public final int clearBits;

    public GameRenderer() {
        this.frameTimer = new Factory(5, false);
        this.scene = RenderHelper.primary.scene;
        Debug.trace("Start", this, "Constructor");
        int colorBuffer = GL10.GL_COLOR_BUFFER_BIT;
        // The depth buffer is cleared as well only when the device supports the app's depth
        // option.
        if (Device.instance.features.supports(App.instance.depthOption)) {
            this.clearBits = colorBuffer | GL10.GL_DEPTH_BUFFER_BIT;
        } else {
            this.clearBits = colorBuffer;
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        Engine engine = this.loop;
        try {
            engine.frameMonitor.run();
            engine.screen.render(gl);
            // Skipped when render throws, because control goes straight to the catch.
            engine.frameMonitor.finish();
        } catch (Exception e) {
            Logger.write(new RenderState("Exception", this, "onDrawFrame", e));
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        Engine engine = this.loop;
        try {
            Logger.write(new RenderState("Start: " + engine.screen, this, "onSurfaceChanged"));
            // A new scene is made on every size change, replacing the one taken from the primary
            // helper at construction.
            this.scene = SceneFactory.current.createScene();
            gl.glViewport(0, 0, width, height);
            this.surfaceHandler.onChanged(gl, width, height);
            gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
            gl.glClear(this.clearBits);
            this.scene.setup(gl);
            RenderHelper.primary.bind(gl, this.scene);
            RenderHelper renderHelper = RenderHelper.secondary;
            renderHelper.ready = true;
            // A GL error is only traced; setup carries on to reapply the state.
            int glError = gl.glGetError();
            if (glError != GL10.GL_NO_ERROR) {
                String str = "GLError: " + glError;
                Debug.trace(str, this, "onSurfaceChanged");
            }
            // Reapplies the engine's current state once the new scene is bound and the secondary
            // helper is ready.
            engine.applyState(engine.state);
            Logger.write(new RenderState("End" + engine.screen, this, "onSurfaceChanged"));
        } catch (Exception e) {
            Logger.write(new RenderState("Exception", this, "onSurfaceChanged", e));
        }
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.surfaceHandler.onCreated(gl);
        this.loop.screen.created(gl);
        this.frameTimer.reset();
        RenderHelper renderHelper = RenderHelper.primary;
        renderHelper.init(gl);
    }
}
