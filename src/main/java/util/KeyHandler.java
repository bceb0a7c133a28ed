package util;

import app.constants.BoolConstants;
import edit.InputMode;
import input.ActionMap;
import input.KeyTable;
import ui.Panel;
import ui.widget.TextInput;

/**
 * Applies keys to a TextInput: moves its caret, inserts the characters its input mode takes and
 * deletes the character before the caret. owner is the edited TextInput, context the screen it is
 * on.
 */
public final class KeyHandler {
    public final Object context;
    public final TextInput owner;
    public final InputMode mode;
    public final KeyTable keyTable = KeyTable.instance;
    /** The name of the keys the box ignores: the unknown key's (keys that type nothing still move or delete). */
    public final String ignoredName = input.KeyNames.UNKNOWN;
    public final ActionMap actions = ActionMap.INSTANCE;
    /** Passes the names the input mode takes. */
    public final Panel filter;

    public KeyHandler(Object context, TextInput owner, final InputMode mode) {
        this.context = context;
        this.owner = owner;
        this.mode = mode;
        this.filter = new Panel(false) {
            @Override
            public Object evaluate(Object name) {
                final BoolConstants constants = BoolConstants.instance;
                return mode.accepts((String) name) ? constants.TRUE : constants.FALSE;
            }
        };
    }

    public void moveCursor(int position) {
        this.owner.setCursor(position);
    }

    /** Inserts text at the caret and moves the caret past it; a full box takes nothing. */
    public void insertText(String text) {
        final TextInput target = this.owner;
        final String current = target.getText();
        final int at = Math.min(target.cursorPos, current.length());
        final String next = current.substring(0, at) + text + current.substring(at);
        if (next.length() >= target.maxLength) {
            return;
        }
        target.appendText(next);
        target.setCursor(at + text.length());
    }

    /** Deletes the character before the caret. */
    public void deleteBefore() {
        final TextInput target = this.owner;
        final String current = target.getText();
        final int at = Math.min(target.cursorPos, current.length());
        if (at == 0) {
            return;
        }
        target.appendText(current.substring(0, at - 1) + current.substring(at));
        target.setCursor(at - 1);
    }
}
