package app.input3;

import controls.InputContext;
import input.NamedId;

/**
 * The tilts of the device that TiltTask reports, as inputs that the key mapping binds to game
 * keys: a roll to either side (the x bands) and a mild or a steep pitch (the y bands). Their
 * input ids are the top four below the pointer motions.
 */
public final class TiltInputs {
    public static final TiltInputs INSTANCE = new TiltInputs();

    /** x above the first band's lower end. */
    public final InputContext right = new InputContext(new NamedId(252, "Tilt Right"));
    /** x below the second band's upper end. */
    public final InputContext left = new InputContext(new NamedId(253, "Tilt Left"));
    /** y in the first band. */
    public final InputContext forward = new InputContext(new NamedId(254, "Tilt Forward"));
    /** y in the second band. */
    public final InputContext back = new InputContext(new NamedId(255, "Tilt Back"));

    private TiltInputs() {
    }
}
