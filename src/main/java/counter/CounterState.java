package counter;

/**
 * Mutable count of an animation: how often it has come round to its first frame.
 */
public final class CounterState {

    public int count;

    public CounterState() {
        this.count = 0;
    }
}
