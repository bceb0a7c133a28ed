package input;

import android.view.KeyEvent;

/**
 * The character a key types: letters (in capitals), digits, given both as Android key codes and as
 * the characters '0' to '9', space and a few punctuation keys. Any other key types nothing, "".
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
        if (keyCode >= '0' && keyCode <= '9') {
            return String.valueOf((char) keyCode);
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
