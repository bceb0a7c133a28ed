package input;

import android.view.KeyEvent;

/**
 * Key codes the editor hands on in another form when no field is being edited: the Android digit
 * keys become the characters '0' to '9', as keypad keys arrive. 0 keeps the code as it is.
 */
public final class KeyMap {
    public static final int[] codes = new int[17];

    static {
        for (int digit = 0; digit <= 9; digit++) {
            codes[KeyEvent.KEYCODE_0 + digit] = '0' + digit;
        }
    }

    private KeyMap() {
    }
}
