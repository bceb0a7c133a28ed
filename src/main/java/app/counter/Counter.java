package app.counter;

/**
 * A count with its maximum: a racer's health (starting full), its laps (the lap being driven,
 * counting up from 1 to the track's laps) or a track's drag (value on the road, max off the road).
 */
public final class Counter {
    public int value;
    public int max;

    /** A full counter of 100, as a racer's health starts. */
    public Counter() {
        this.max = 100;
        this.value = 100;
    }

    /** A counter that counts up from 1 to max, as a race starts on its first lap. */
    public Counter(int max) {
        this.max = max;
        this.value = 1;
    }

    public String toString() {
        return "Counter: " + this.value + " of " + this.max;
    }
}
