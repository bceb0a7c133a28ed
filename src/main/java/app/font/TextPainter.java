package app.font;

import android.graphics.Canvas;
import android.graphics.Paint;

import text.FormatterPair;

/**
 * Draws text onto a bitmap through its canvas, with the unit formats numbers are shown in.
 */
public final class TextPainter {

    public final Canvas canvas;
    public final FormatterPair format;

    public TextPainter(Canvas canvas, FormatterPair format) {
        this.canvas = canvas;
        this.format = format;
    }

    /** Draws text with its baseline at x, y. */
    public void drawText(String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }
}
