package text;

import graphics.color.Color;

/**
 * Text broken into lines: the text, the number of lines (-1 while the breaks are not computed),
 * the index each line ends at, the width the lines must fit and the colours the text is drawn in.
 */
public final class TextLayout {
    /** A shared layout with nothing in it. */
    public static final TextLayout INSTANCE = new TextLayout();

    public String text;
    public int lineCount;
    public int[] breaks = new int[4];
    public int maxWidth;
    public int padding;
    public Color fillColor;
    public Color strokeColor;
    /** Lines drawn in swapped colours. */
    public boolean inverted;

    public TextLayout() {
    }

    /** Takes the width, padding and colours of another layout; text and breaks stay. */
    public void copyFrom(TextLayout other) {
        this.maxWidth = other.maxWidth;
        this.padding = other.padding;
        this.fillColor = other.fillColor;
        this.strokeColor = other.strokeColor;
        this.inverted = other.inverted;
    }
}
