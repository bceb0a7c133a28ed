package input;

/**
 * The name a key enters in a text box: the character it types (see KeyChars), "" for none.
 */
public final class KeyNames {
    private KeyNames() {
    }

    public static String nameOf(int keyCode) {
        return KeyChars.charFor(keyCode);
    }
}
