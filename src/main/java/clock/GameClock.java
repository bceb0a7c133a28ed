package clock;

/**
 * The race's time-limit clock, in hundredths of a second: start runs it down from a limit, and
 * remaining is what is left of the limit (0 once it has run out or before it has been started).
 */
public final class GameClock {
    public static final GameClock instance = new GameClock();

    public long startTime;
    public int limit;

    public synchronized void start(int limit) {
        this.startTime = System.currentTimeMillis();
        this.limit = limit;
    }

    public synchronized int remaining() {
        final long left = this.limit - (System.currentTimeMillis() - this.startTime) / 10L;
        return left > 0L ? (int) left : 0;
    }
}
