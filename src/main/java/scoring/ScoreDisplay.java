package scoring;

import app.counter.Counter;
import app.layout.DisplayLayout;
import app.timing.DigitFormatter;
import graphics.color.Color;
import text.TextMetrics;

/**
 * A HUD count: a prefix and the digits of its source's value (the player's health), at the top
 * left. source.refresh formats the value again; layout measures the prefix so the digits follow it
 * and takes the position the display layout worked out.
 */
public final class ScoreDisplay extends DisplayLayout {
    /** The counted value and the refresh that formats it for the display. */
    public final class Source {
        public final Counter counter;
        public int shown = -1;

        public Source(Counter counter) {
            this.counter = counter;
        }

        /** Formats the counter's value, only when it changed. */
        public void refresh() {
            final int value = this.counter.value < 0 ? 0 : this.counter.value;
            if (value != this.shown) {
                this.shown = value;
                digits = formatter.format(value);
                digitCount = formatter.lastLength;
            }
        }
    }

    public final Source source;
    public final Color color;
    public final char[] prefix;
    public final DigitFormatter formatter = new DigitFormatter(100);
    public char[] digits;
    public int digitCount;
    public int prefixWidth;
    public int x;
    public int y;

    public ScoreDisplay(Color color, Counter counter) {
        super(2, 14, 80, color);
        this.color = color;
        this.source = new Source(counter);
        this.prefix = "Health: ".toCharArray();
        this.source.refresh();
        this.layout();
    }

    public void layout() {
        this.prefixWidth = this.prefix.length * TextMetrics.SHARED.charWidth;
        this.x = this.displayWidth;
        this.y = this.displayHeight;
    }
}
