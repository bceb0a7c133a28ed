package ui.widget;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import core.TextMeasure;
import edit.InputMode;
import graphics.color.Colors;

@RunWith(RobolectricTestRunner.class)
public class TextInputTest {
    private static void keys(TextInput box, int... codes) {
        for (int code : codes) {
            box.onKeyPressed(code);
        }
    }

    /** Name entry keys: letters insert at the caret, left and right move it (wrapping), delete takes the one before, other characters and the unknown key do nothing, 11 characters at most. */
    @Test
    public void keysEditTheNameAtTheCaret() {
        TextInput box = new TextInput(null, new InputMode(InputMode.NAME), TextMeasure.DEFAULT, Colors.INSTANCE.white, Colors.INSTANCE.black);
        keys(box, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_AT, KeyEvent.KEYCODE_UNKNOWN);
        assertEquals("ABC", box.getText());
        keys(box, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL);
        assertEquals("BC", box.getText());
        keys(box, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_D);
        assertEquals("BCD", box.getText());
        keys(box, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5,
                KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9);
        assertEquals("BCD12345678", box.getText());
    }
}
