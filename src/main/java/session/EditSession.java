package session;

import core.TextField;

/**
 * The text editing going on: the field being edited, if any.
 */
public final class EditSession {
    public static final EditSession INSTANCE = new EditSession();

    public TextField field;
}
