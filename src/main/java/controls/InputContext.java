package controls;

/**
 * Where an input action comes from: source is the input (a key input, a pointer motion, a tilt
 * or any other input object) that the key mapping turns into a game key.
 */
public final class InputContext {
    public final Object source;

    public InputContext(Object source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "InputContext: " + this.source;
    }
}
