package app.direction;

import app.input4.InputToGameKeyEventAction;
import controls.InputContext;
import input.InputMappingProvider;
import keymap.KeyMapping;

/**
 * A move of the dpad or trackball downwards: it gives the game key of the dpad down key.
 */
public final class DownDirection extends InputToGameKeyEventAction {
    public static final DownDirection instance = new DownDirection(InputMappingProvider.instance.getMapping().keyMapping);

    private DownDirection(KeyMapping mapping) {
        super(new InputContext(mapping.input(android.view.KeyEvent.KEYCODE_DPAD_DOWN)), mapping);
    }
}
