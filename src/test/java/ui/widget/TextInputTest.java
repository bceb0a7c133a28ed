package ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.font.TextEditor;
import components.Component;
import core.EditBinding;
import core.TextField;
import core.TextMeasure;
import edit.InputMode;
import graphics.color.Colors;
import input.Keys;
import keymap.KeyMapping;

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

    /** Digits and T to Z (whose Android codes are the keypad's '0' to '9') keep apart: each types itself, W gives no game key while '3' stays '3', and space types instead of firing (saving). */
    @Test
    public void digitsLettersAndSpaceKeepApart() {
        final TextInput box = new TextInput(null, new InputMode(InputMode.NAME), TextMeasure.DEFAULT, Colors.INSTANCE.white, Colors.INSTANCE.black);
        Component screen = new Component() {
            @Override
            public void keyPressed(int key, int modifiers) {
                box.onKeyPressed(key);
            }
        };
        TextEditor editor = new TextEditor();
        for (int code : new int[] {KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_COMMA}) {
            editor.handleKey(code, 0, screen);
        }
        assertEquals("TW 03", box.getText());
        KeyMapping mapping = new KeyMapping();
        assertSame(Keys.instance.none, mapping.find(KeyEvent.KEYCODE_W));
        assertSame(Keys.instance.num3, mapping.find(KeyEvent.KEYCODE_3));
        assertSame(Keys.instance.none, mapping.find(KeyEvent.KEYCODE_T));
        assertSame(Keys.instance.none, mapping.find(KeyEvent.KEYCODE_SPACE));
    }

    /** The key editor on a field: delete (backspace) takes the character before the caret, and none at the start. */
    @Test
    public void deleteInAFieldTakesTheCharacterBeforeTheCaret() {
        TextField field = new TextField(0, null);
        field.setText(2, "abc");
        TextEditor editor = new TextEditor();
        editor.editor = new EditBinding(field);
        editor.handleKey(KeyEvent.KEYCODE_DEL, 0, null);
        assertEquals("ac", field.text);
        assertEquals(1, field.cursor);
        field.cursor = 0;
        editor.handleKey(KeyEvent.KEYCODE_DEL, 0, null);
        assertEquals("ac", field.text);
    }
}
