package app.keys;

import app.input3.TiltInputs;
import controls.InputContext;

/**
 * The tilt inputs as the sensor rate actions name them: textured is a forward tilt, flat a back
 * tilt, glossy a tilt to the right and shaded a tilt to the left (app.input3.TiltInputs).
 */
public final class KeyCodes {

    public static final KeyCodes DEFAULT = new KeyCodes();

    public final InputContext textured = TiltInputs.INSTANCE.forward;
    public final InputContext flat = TiltInputs.INSTANCE.back;
    public final InputContext glossy = TiltInputs.INSTANCE.right;
    public final InputContext shaded = TiltInputs.INSTANCE.left;

    private KeyCodes() {
    }
}
