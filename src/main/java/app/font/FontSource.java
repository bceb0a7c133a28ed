package app.font;

import android.graphics.Paint;

/**
 * The font text is drawn with onto texture bitmaps.
 */
public final class FontSource {

    public static final FontSource DEFAULT = new FontSource(16.0f);

    public final Paint paint;

    public FontSource(float size) {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setTextSize(size);
    }
}
