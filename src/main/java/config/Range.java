package config;

/**
 * A configured range of int values, low to high.
 */
public final class Range {
    public final int low;
    public final int high;

    public Range(int low, int high) {
        this.low = low;
        this.high = high;
    }
}
