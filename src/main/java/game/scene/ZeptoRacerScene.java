/*
 * The single 3-D race scene. It loads textures for mesh nodes, records each node in SceneBuffer
 * and NodeRegistry under its image path, and advances a progress counter as it goes. buildScene
 * releases the root RenderNode's children, sets the field of view, and adds a tracking camera
 * aimed at the first racer's mesh. loadWheels needs model to be set first, and updateFov needs the
 * track that buildScene creates.
 */
package game.scene;

import app.compat.SdkVersion;
import app.constants.BoolConstants;
import app.difficulty.Difficulty;
import app.geo.Geo;
import gesture.Factory;
import app.graphics.Counter;
import app.logging.Debug;
import logging.Logger;
import layout.Untouchable;
import model.Camera;
import model.Vector3;
import ui.Panel;
import pool.ObjectQueue;
import app.race.CompositeSprite;
import app.race.GameWorld;
import app.race.SceneLayer;
import app.render.RenderState;
import app.render.MeshNode;
import app.render.Model;
import app.render4.SceneBuffer;
import app.scene2.AbstractMover;
import geom.Region;
import app.spin.SpinnableObject;
import app.spin.TextureLoader;
import app.sprite.SpriteSet;
import app.system.Surface;
import progress.WakeLock;
import progress.WakeLocks;
import device.DeviceInfoProvider;

import javax.microedition.khronos.opengles.GL10;

public final class ZeptoRacerScene extends ObjectQueue {

    /** The one 3-D race scene. */
    public static final ZeptoRacerScene INSTANCE = new ZeptoRacerScene();

    public Model model;

    public int frameCount;
    public final String logTag = "ZeptoRacer Scene Loading: ";
    public final Surface surface = Surface.INSTANCE;
    public app.scene2.Camera track;

    public final TextureLoader loader;
    public final NodeRegistry registry;
    public boolean sceneBuilt;

    public ZeptoRacerScene() {
        super(new SceneBuffer(), new Factory(11, false), new Factory(8, false));
        loader = TextureLoader.INSTANCE;
        registry = NodeRegistry.instance;
    }

    public final void loadNode(GL10 gl, MeshNode node, String imagePath) {
        // frameCount is passed and then incremented, so the first call reports 0.
        WakeLocks.progress.updateProgress(100, frameCount++,
                logTag);
        String tag = surface.tag;
        loader.loadTexture(gl, tag, imagePath);
        SceneBuffer.instance.add(node, imagePath);
        // Replaces any nodes registered earlier under the same path.
        registry.register(imagePath, new MeshNode[]{node});
    }

    public final void buildScene(AbstractMover controller) {
        // This cast is outside the try, so a cursor that is not a RenderNode makes the exception
        // leave buildScene.
        RenderNode scene = (RenderNode) cursor;
        try {
            Debug.log("Start", this, "buildScene");
            scene.getClass();
            // Clears the buffers of the existing children and detaches them before the scene is
            // rebuilt.
            RenderNode.releaseBuffers(scene);
            scene.lit = true;
            Camera camera = scene.camera;
            track = new app.scene2.Camera(camera, new Region(Geo.INSTANCE.origin, 0, 0), new Untouchable());
            Difficulty difficulty = Difficulty.INSTANCE;
            // Uses 10 when the controller's level differs from the difficulty level, and 8 when
            // they match.
            if (controller.motion.level != difficulty.level) camera.fieldOfView = 10.0f;
            else camera.fieldOfView = 8.0f;
            // On SDK versions above 7 a tablet gets 45 and any other device 67; older versions
            // always get 67.
            if (SdkVersion.instance.sdkVersion > 7) {
                Surface surface = Surface.INSTANCE;
                if (DeviceInfoProvider.INSTANCE.current().isTablet())
                    track.angle = 45.0f;
                else track.angle = 67.0f;
            }
            else track.angle = 67.0f;
            // Runs after the angle is set, so the transform uses the new angle.
            track.updateTransform();
            // The controller must be a SceneLayer whose first racer is a GameWorld with a
            // CompositeSprite engine.
            GameWorld target = (GameWorld) ((SceneLayer) controller)
                    .racers[0];
            SpinnableObject wrapper = (SpinnableObject) ((CompositeSprite) target.engine).base;
            MeshNode source = wrapper.node;
            camera.target = source;
            track.onPause(controller);
            controller.add(track);
        } catch (Exception e) {
            RenderState owner = new RenderState("Exception", this,
                    "buildScene", e);
            Logger.w(owner);
        }
    }

    public final void loadWheels(GL10 gl, SpriteSet cells) {
        WakeLock lock = WakeLocks.progress;
        Surface surface = this.surface;
        String tag = surface.tag;
        NodeRegistry registry = NodeRegistry.instance;
        Counter counter = Counter.INSTANCE;
        BoolConstants constants = BoolConstants.INSTANCE;
        Boolean state = constants.FALSE;
        lock.updateProgress(120, 1, logTag);
        // Throws when model has not been set.
        MeshNode node = model.getRoot();
        String path = cells.bodySprite;
        loader.loadTexture(gl, tag, path);
        SceneBuffer.instance.add(node, path);
        registry.register(cells.bodySprite, new MeshNode[]{node});
        // Both boost panels are scaled uniformly to 13.
        MeshNode boostPanel = Panel.create(cells.boostSprite, gl, tag, counter.lock, state);
        Vector3 scale = boostPanel.scale;
        scale.z = 13.0f;
        scale.y = 13.0f;
        scale.x = 13.0f;
        MeshNode secondBoostPanel = Panel.create(cells.boostSprite2, gl, tag, counter.lock, state);
        scale = secondBoostPanel.scale;
        scale.z = 13.0f;
        scale.y = 13.0f;
        scale.x = 13.0f;
        // Unlike the body, the panels are only registered here and are not added to SceneBuffer.
        registry.register(cells.boostSprite, new MeshNode[]{boostPanel});
        registry.register(cells.boostSprite2, new MeshNode[]{secondBoostPanel});
    }

    public final void updateFov() {
        // Throws when buildScene has not created track; tablets use 70 and other devices 50.
        if (DeviceInfoProvider.INSTANCE.current().isTablet()) track.decelerate(70);
        else track.decelerate(50);
    }

    @Override
    public final String toString() {
        return "ZeptoRacer Scene";
    }
}
