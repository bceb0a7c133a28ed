package difficulty;

/**
 * A range of int settings, min to max.
 */
public final class IntRange {
    public final Integer min;
    public final Integer max;

    public IntRange(int min, int max) {
        this.min = Integer.valueOf(min);
        this.max = Integer.valueOf(max);
    }
}
