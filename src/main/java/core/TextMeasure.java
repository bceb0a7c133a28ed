package core;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Measures text in a font of one size: the line height and the width of a string. DEFAULT is the
 * 18 px face the glyph sheet is baked with.
 */
public final class TextMeasure {
    public static final TextMeasure DEFAULT = new TextMeasure(18);
    public static final TextMeasure standard = DEFAULT;

    public final int size;
    public final Paint paint;

    public TextMeasure(int size) {
        this.size = size;
        this.paint = new Paint();
        this.paint.setTypeface(Typeface.DEFAULT);
        this.paint.setTextSize(size);
    }

    /** Height of one line of text. */
    public int height() {
        int spacing = (int) Math.ceil(this.paint.getFontSpacing());
        return spacing > 0 ? spacing : this.size;
    }

    /** Width of the whole string. */
    public int width(String text) {
        return (int) Math.ceil(this.paint.measureText(text));
    }

    // The same measures under the other names the callers use.

    public int lineHeight() {
        return height();
    }

    public int getHeight() {
        return height();
    }

    public int stringWidth(String text) {
        return width(text);
    }

    public int measureWidth(String text) {
        return width(text);
    }

    public int measure(String text) {
        return width(text);
    }
}
