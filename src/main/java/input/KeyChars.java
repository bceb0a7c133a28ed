package input;

import android.view.KeyEvent;

/**
 * The character an Android key code types: letters (in capitals), digits, space and a few
 * punctuation keys. Any other key types nothing, "". Codes 48 to 57 are Android's T to Z, comma,
 * period and Alt, not the digits.
 */
public final class KeyChars {
    private KeyChars() {
    }

    public static String charFor(int keyCode) {
        if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
            return String.valueOf((char) ('A' + keyCode - KeyEvent.KEYCODE_A));
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            return String.valueOf((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
                return " ";
            case KeyEvent.KEYCODE_PERIOD:
                return ".";
            case KeyEvent.KEYCODE_MINUS:
                return "-";
            case KeyEvent.KEYCODE_AT:
                return "@";
            default:
                return "";
        }
    }
}
