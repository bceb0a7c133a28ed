package canvas;

import text.TextBuilder;

/**
 * Statistics of the AI-only demo games: how many games were counted and when the current one
 * started and ended, and a log of the finished games' statistics.
 */
public final class BotStats {
    public static final BotStats INSTANCE = new BotStats();

    public final TextBuilder builder = new TextBuilder();
    public final Count counter = new Count();
    public long startCount;
    public long endCount;

    @Override
    public String toString() {
        return "Games: " + this.counter.value + " Start: " + this.startCount + " End: " + this.endCount;
    }

    /** A count that can be set back to zero. */
    public static final class Count {
        public int value;

        public void increase() {
            this.value++;
        }

        public void reset() {
            this.value = 0;
        }
    }
}
