package input;

/**
 * Gives the editing actions of the key codes: the shared ActionMap.
 */
public final class KeyCodes {
    private KeyCodes() {
    }

    public static ActionMap getInstance() {
        return ActionMap.INSTANCE;
    }
}
