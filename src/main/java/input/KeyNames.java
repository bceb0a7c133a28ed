package input;

/**
 * The name a key enters in a text box: the character it types (see KeyChars), "" for none;
 * the unknown key has a name of its own.
 */
public final class KeyNames {
    private KeyNames() {
    }

    /** The name of the unknown key (Android's KEYCODE_UNKNOWN), which a text box ignores. */
    public static final String UNKNOWN = "Unknown";

    public static String nameOf(int keyCode) {
        return keyCode == android.view.KeyEvent.KEYCODE_UNKNOWN ? UNKNOWN : KeyChars.charFor(keyCode);
    }
}
