package scoring;

import app.counter.Counter;
import app.layout.DisplayLayout;
import app.timing.DigitFormatter;
import graphics.color.Color;
import text.TextMetrics;

/**
 * A HUD count: a prefix and the digits of its source's value (the player's health), at the top
 * left. refresh formats the value again; layout measures the prefix so the digits follow it.
 */
public final class ScoreDisplay extends DisplayLayout {
    public final Counter source;
    public final char[] prefix;
    public final DigitFormatter formatter = new DigitFormatter(100);
    public char[] digits;
    public int digitCount;
    public int prefixWidth;
    public int shown = -1;

    public ScoreDisplay(Color color, Counter source) {
        super(2, 14, 80, color);
        this.source = source;
        this.prefix = "Health: ".toCharArray();
        this.refresh();
        this.layout();
    }

    /** Formats the source's value, only when it changed. */
    public void refresh() {
        final int value = this.source.value < 0 ? 0 : this.source.value;
        if (value != this.shown) {
            this.shown = value;
            this.digits = this.formatter.format(value);
            this.digitCount = this.formatter.lastLength;
        }
    }

    public void layout() {
        this.prefixWidth = this.prefix.length * TextMetrics.SHARED.charWidth;
    }
}
