package input2;

import app.render.RenderState;
import core.GameController;

/**
 * Touch controller for multi-touch screens: remembers which touchable each pointer pressed, so a
 * later press of the same pointer replaces it.
 */
public final class TouchPicker extends GameController {

    /** Pressed touchable by pointer id; pointer ids run 0 to 9. */
    public final Object[] pressed = new Object[10];

    public TouchPicker(RenderState router, RenderState selection) {
        super(router, selection);
    }

    @Override
    public void onPress(Object touch, int pointerId) {
        if (pointerId >= 0 && pointerId < pressed.length) {
            pressed[pointerId] = touch;
        }
    }

    /**
     * A pointer went up: the router releases what it pressed; the buttons the other pointers hold
     * stay pressed.
     */
    @Override
    public void applyToTracks(Touchable latest, int pointerId) {
        if (pointerId >= 0 && pointerId < pressed.length) {
            pressed[pointerId] = null;
        }
    }
}
