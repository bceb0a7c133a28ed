package app.keys;

import app.input3.TiltInputs;
import controls.InputContext;

/**
 * The tilt inputs as the sensor rate actions take them: forward is a forward tilt, back a back
 * tilt, right a tilt to the right and left a tilt to the left (app.input3.TiltInputs).
 */
public final class KeyCodes {

    public static final KeyCodes DEFAULT = new KeyCodes();

    public final InputContext forward = TiltInputs.INSTANCE.forward;
    public final InputContext back = TiltInputs.INSTANCE.back;
    public final InputContext right = TiltInputs.INSTANCE.right;
    public final InputContext left = TiltInputs.INSTANCE.left;

    private KeyCodes() {
    }
}
