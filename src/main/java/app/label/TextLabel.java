/*
 * Holds a label's text, which setText replaces and toString returns unchanged.
 */
package app.label;

/**
 * The text a label shows.
 */
public final class TextLabel {
    public String text;

    public TextLabel(String text) {
        this.text = text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
