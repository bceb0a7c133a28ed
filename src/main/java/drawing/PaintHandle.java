package drawing;

import android.graphics.Paint;

import core.TextMeasure;

/**
 * A Paint set up for one font; apply sets it to the font's face and size again before it measures
 * or draws.
 */
public final class PaintHandle {
    public final TextMeasure font;
    public final Paint paint = new Paint();

    public PaintHandle(TextMeasure font) {
        this.font = font;
        apply();
    }

    public void apply() {
        this.paint.setTypeface(this.font.paint.getTypeface());
        this.paint.setTextSize(this.font.size);
    }
}
