package edit;

/**
 * Which characters an edit box takes: ANY takes every character a key types, NAME only letters,
 * digits and spaces.
 */
public final class InputMode {
    public static final int ANY = 0;
    public static final int NAME = 1;

    public final int mode;

    public InputMode(int mode) {
        this.mode = mode;
    }

    /** Whether the typed text may go into the box. */
    public boolean accepts(String text) {
        if (text.length() != 1) {
            return false;
        }
        if (this.mode == ANY) {
            return true;
        }
        final char c = text.charAt(0);
        return Character.isLetterOrDigit(c) || c == ' ';
    }
}
