package app.demo;

import app.device.Device;
import features.FeatureSet;
import game.scene.ZeptoRacerScene;

/**
 * Moves the 3-D camera while the results of a race are shown: started when an intermission state
 * begins, it zooms the chase camera in a little on each intermission frame (3-D mode only).
 */
public final class IntermissionCamera {
    public final GameScreen screen;

    public IntermissionCamera(GameScreen screen) {
        this.screen = screen;
    }

    /** An intermission state began: the camera moves from now on. */
    public void start() {
        this.screen.cameraMoving = Device.instance.enabled.contains(FeatureSet.instance.threeD);
    }

    /** One intermission frame. */
    public void l() {
        ZeptoRacerScene.INSTANCE.updateFov();
    }
}
