/*
 * Routes key codes into the TextField held by editor, or to the screen when no editor is bound. Up
 * and down always go to the screen. Left and right move the cursor, pound cycles shiftState,
 * backspace and forward delete remove a character, and other keys insert one character. Each text
 * change is built as a new string and checked by isValidInput against the field's input type. Only
 * then is it committed: the cursor is hidden, setText is called, the field refreshes, and the
 * cursor is restored and shown with a second refresh. maxLength, editor and shiftState are
 * instance state shared by these methods.
 */
package app.font;

import android.view.KeyEvent;

import core.EditBinding;
import components.Component;
import core.TextField;
import input.KeyChars;
import input.KeyMap;
import session.EditSession;

public final class TextEditor {

    /**
     * Insertion happens only while the current text is shorter than this, so the text never grows
     * past it; the default 0 blocks all insertion.
     */
    public int maxLength;

    public EditBinding editor = null;
    /**
     * Pound cycles 1 to 2 to 3 and back to 1; starting from 0 it never changes.
     */
    public int shiftState = 0;


    public static
    boolean isValidInput(int inputType,String input) {

        // The low 16 bits choose the check. Type 2 must parse as an int, so text out of int range
        // such as 99999999999 is rejected. Type 5 must parse as a double, which also admits forms
        // like 1e5. For both types, null, empty text and a lone "-" pass. All other types accept
        // anything.
        switch ((inputType & 0xffff)) {
            case 2: {
                if (input != null) {
                    if (input.length() > 0) {
                        if (!input.equals("-")) { // hyphen in progress
                            try {
                                Integer.parseInt(input);
                            } catch (NumberFormatException ne) {
                                return false;
                            }
                        }
                    }
                }
            }
            break;
            case 5: {
                if (input != null) {
                    if (input.length() > 0) {
                        if (!input.equals("-")) { // hyphen in progress
                            try {
                                Double.valueOf(input);
                            } catch (NumberFormatException ne) {
                                return false;
                            }
                        }
                    }
                }
                break;
            } default: {

            }
        }
        return true;
    }

    public final
    void handleKey(int key,int modifiers,Component screen) {

        // No editor means no keys to process, pass to screen

        if (editor== null) {
            // Codes below 17 are looked up in KeyMap.codes; a zero entry keeps the original code.
            if (key < 17) {
                int mapped = KeyMap.codes[key];
                if (mapped != 0) {
                    key = mapped;
                }
            }

            screen.keyPressed(key,modifiers);
            return;
        }

        int type = keyType(key);

        // Up and down leave the field and go to the screen even while editing.
        if (type == 1 || type == 6) {

            screen.keyPressed(key,modifiers);
            return;

        }

        // Cursor position before the key; every branch below edits from this value.
        int pos = ((TextField)editor.target).cursor;
        String newText;

        if (key == KeyEvent.KEYCODE_POUND) {

            // Pound changes shiftState only for input types 0, 1 and 4; for any other type it is
            // consumed without effect.
            if ((((TextField)editor.target).inputType & 0xffff)
                    == 0
                    || (((TextField)editor.target).inputType & 0xffff)
                    == 1
                    || (((TextField)editor.target).inputType & 0xffff)
                    == 4) {

                if (shiftState == 1)
                    shiftState = 2;
                else if (shiftState == 2)
                    shiftState = 3;
                else if (shiftState == 3)
                    shiftState = 1;

                synchronized (this) {}

                newText = ((TextField)editor.target).text;
                ((TextField)editor.target).cursor = pos;
                ((TextField)editor.target).showCursor = true;
                ((TextField) editor.target).refresh();
            }
            return;
        }

        else if (type == 2
                || type == 5) {
            synchronized (this) {
                // The cursor is clamped to 0..length; for example, left at 0 stays 0, and right at
                // the end of "abc" stays 3.
                if (type == 2) {
                    if (pos > 0) {
                        pos--;
                    }
                }
                if (type == 5) {
                    if (pos < ((TextField) editor.target).text.length()) {
                        pos++;
                    }
                }
            }

            newText =((TextField) editor.target).text;

            ((TextField) editor.target).cursor = pos;
            ((TextField) editor.target).showCursor = true;
            ((TextField) editor.target).refresh();

            return;
        }
        // Backspace removes the character before the cursor. For example, "abc" with the cursor at
        // 2 becomes "ac" with the cursor at 1; at 0 the text stays as it is.
        if (key == KeyEvent.KEYCODE_DEL) {
            EditSession session = EditSession.INSTANCE;
            newText = "";

            synchronized (this) {
                if (pos > 0) {
                    pos--;
                    if (pos > 0) {
                        newText += ((TextField) editor.target).text.substring(0, pos);
                    }
                    // The tail is added only if text follows the removed character; "abc" with the
                    // cursor at 3 becomes "ab".
                    if (pos < ((TextField) editor.target).text.length() - 1) {
                        newText += ((TextField) editor.target).text.substring(pos + 1);
                    }
                } else {
                    newText = ((TextField) editor.target).text;
                }
            }

            // A result that fails validation drops the whole edit, leaving the text and cursor
            // unchanged.
            if (!TextEditor.isValidInput(((TextField) editor.target).inputType, newText))
                return;

            ((TextField) editor.target).showCursor = false;
            ((TextField) editor.target).setText(pos,newText);
            ((TextField) editor.target).refresh();

            ((TextField) editor.target).cursor = pos;
            ((TextField) editor.target).showCursor = true;
            ((TextField) editor.target).refresh();

            return;

        }
        else if (key == KeyEvent.KEYCODE_FORWARD_DEL) {

            // Removes the character at the cursor and keeps the cursor in place; for example,
            // "abc" at 1 becomes "ac". At the end of the text nothing changes.
            newText = ((TextField)editor.target).text;

            synchronized (this) {
                if (pos != ((TextField)editor.target).text.length()) {
                    newText = ((TextField)editor.target).text.substring(0,pos) + ((TextField)editor.target).text.substring(pos + 1);

                }
            }
            if (!TextEditor.isValidInput(((TextField)editor.target).inputType, newText))
                return;

            ((TextField)editor.target).showCursor = false;
            ((TextField)editor.target).setText(pos,newText);
            ((TextField) editor.target).refresh();

            ((TextField) editor.target).cursor = pos;
            ((TextField) editor.target).showCursor = true;
            ((TextField) editor.target).refresh();

            return;

        }

        // Any key not handled above is offered for insertion.
        insertKey(key);

    }

    // 1 and 6 go to the screen, 2 and 5 move the cursor left and right
    public final
    int keyType(int keyCode) {

        // Digits 1, 3, 7, 9 and letters A to D map to 9 through 12, and center maps to 8.
        // handleKey only acts on 1, 2, 5 and 6, so the other results end up as insertions.
        switch (keyCode) {
            case KeyEvent.KEYCODE_1:
                return 9;
            case KeyEvent.KEYCODE_3:
                return 10;
            case KeyEvent.KEYCODE_7:
                return 11;
            case KeyEvent.KEYCODE_9:
                return 12;

            case KeyEvent.KEYCODE_DPAD_UP:
                return 1;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 6;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 2;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 5;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return 8;

            case KeyEvent.KEYCODE_A:
                return 9;
            case KeyEvent.KEYCODE_B:
                return 10;
            case KeyEvent.KEYCODE_C:
                return 11;
            case KeyEvent.KEYCODE_D:
                return 12;

            default:
                return 0;
        }
    }

    public final
    void insertKey(int keyCode) {
        // Enter and down never insert text, even when this is called directly.
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {

            if (editor != null) {
                String newText = "";

                // A field with null text accepts no input.
                if (((TextField)editor.target).text != null) {
                    // The length is checked before adding, so each accepted key adds exactly one
                    // character, up to maxLength.
                    if (((TextField)editor.target).text.length() < maxLength) {
                        String input = KeyChars.charFor(keyCode);
                        EditSession session = EditSession.INSTANCE;

                        // Only keys that map to exactly one character are inserted.
                        if (input != "" && input.length() < 2 && input.length() > 0) {
                            int pos = ((TextField) editor.target).cursor;

                            // Builds prefix + input + suffix; for example, "ac" with the cursor at
                            // 1 and input "b" gives "abc" with the cursor at 2.
                            synchronized (this) {
                                if (pos > 0) {
                                    newText += ((TextField) editor.target).text.substring(0, pos);
                                }

                                newText += input;

                                if (pos < ((TextField) editor.target).text.length()) {
                                    newText += ((TextField) editor.target).text.substring(pos);
                                }

                                pos += input.length();
                            }

                            // The insertion is committed only if valid; for example, "x" typed
                            // into an integer field holding "12" gives "12x", which is rejected.
                            if (TextEditor.isValidInput(((TextField) editor.target).inputType, newText)) {
                                ((TextField) editor.target).showCursor = false;
                                ((TextField)editor.target).
                                        setText(pos,newText);
                                ((TextField) editor.target).refresh();

                                ((TextField) editor.target).cursor = pos;
                                ((TextField) editor.target).showCursor = true;
                                ((TextField) editor.target).refresh();
                            }
                        }
                    }
                }
            }
        }
    }



}
