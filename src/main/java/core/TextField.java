package core;

import components.Component;

/**
 * A text field being edited: its text, the caret position and whether the caret shows, and the
 * input type that limits what the text may be (2 integer, 5 decimal, other types any text).
 */
public class TextField {
    public String text = "";
    public int cursor;
    public boolean showCursor;
    public int inputType;
    /** The screen showing the field; it is drawn again on refresh. */
    public Component screen;

    public TextField(int inputType, Component screen) {
        this.inputType = inputType;
        this.screen = screen;
    }

    /** Sets the text and moves the caret to cursor. */
    public void setText(int cursor, String text) {
        this.text = text;
        this.cursor = cursor;
    }

    /** Has the screen drawn again, so the text and caret show as they are now. */
    public void refresh() {
        if (this.screen != null) {
            this.screen.repaint();
        }
    }
}
