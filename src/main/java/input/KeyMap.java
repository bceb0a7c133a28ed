package input;

/**
 * Key codes the editor hands on in another form when no field is being edited (0 keeps the code
 * as it is). The digit keys keep their Android codes (7 to 16): the keypad codes '0' to '9' (48 to
 * 57) are Android's codes of T to Z, comma, period and Alt, so a screen could not tell them apart.
 * The keypad codes are only the ids of the digit game keys (see Keys), which the key mapping binds
 * to the Android digit codes.
 */
public final class KeyMap {
    public static final int[] codes = new int[17];

    private KeyMap() {
    }
}
