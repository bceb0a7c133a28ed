package input;

import android.view.KeyEvent;

/**
 * The editing actions of the keys: the left keys move the caret back (previous), the right keys
 * move it on (next); other keys stand for no action.
 */
public final class ActionMap {
    public static final ActionMap INSTANCE = new ActionMap();

    public final KeyAction none = new KeyAction("None");
    public final KeyAction previous = new KeyAction("Previous");
    public final KeyAction next = new KeyAction("Next");

    public KeyAction actionFor(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return this.previous;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return this.next;
            default:
                return this.none;
        }
    }
}
