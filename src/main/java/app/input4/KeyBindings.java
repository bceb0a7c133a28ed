package app.input4;

import input.InputMappingProvider;
import keymap.KeyMapping;

/**
 * The game key bindings in use: the key mapping of the current input map.
 */
public final class KeyBindings {
    public static final KeyBindings INSTANCE = new KeyBindings();

    private KeyBindings() {
    }

    public KeyMapping current() {
        return InputMappingProvider.instance.getMapping().keyMapping;
    }
}
