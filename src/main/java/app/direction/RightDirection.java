package app.direction;

import app.input4.InputToGameKeyEventAction;
import controls.InputContext;
import input.InputMappingProvider;
import keymap.KeyMapping;

/**
 * A move of the dpad or trackball to the right: it gives the game key of the dpad right key.
 */
public final class RightDirection extends InputToGameKeyEventAction {
    public static final RightDirection instance = new RightDirection(InputMappingProvider.instance.getMapping().keyMapping);

    private RightDirection(KeyMapping mapping) {
        super(new InputContext(mapping.input(android.view.KeyEvent.KEYCODE_DPAD_RIGHT)), mapping);
    }
}
