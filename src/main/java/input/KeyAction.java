package input;

/**
 * An editing action a key stands for, such as moving the caret back or on.
 */
public final class KeyAction {
    public final String name;

    public KeyAction(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
