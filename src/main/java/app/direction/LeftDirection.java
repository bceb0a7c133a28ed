package app.direction;

import app.input4.InputToGameKeyEventAction;
import controls.InputContext;
import input.InputMappingProvider;
import keymap.KeyMapping;

/**
 * A move of the dpad or trackball to the left: it gives the game key of the dpad left key.
 */
public final class LeftDirection extends InputToGameKeyEventAction {
    public static final LeftDirection instance = new LeftDirection(InputMappingProvider.instance.getMapping().keyMapping);

    private LeftDirection(KeyMapping mapping) {
        super(new InputContext(mapping.input(android.view.KeyEvent.KEYCODE_DPAD_LEFT)), mapping);
    }
}
