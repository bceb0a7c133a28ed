package app.direction;

import app.input4.InputToGameKeyEventAction;
import controls.InputContext;
import input.InputMappingProvider;
import keymap.KeyMapping;

/**
 * A move of the dpad or trackball upwards: it gives the game key of the dpad up key.
 */
public final class UpDirection extends InputToGameKeyEventAction {
    public static final UpDirection instance = new UpDirection(InputMappingProvider.instance.getMapping().keyMapping);

    private UpDirection(KeyMapping mapping) {
        super(new InputContext(mapping.input(android.view.KeyEvent.KEYCODE_DPAD_UP)), mapping);
    }
}
