package geom;

/**
 * The shared range of the current scene: start and end take the values of its two colours.
 */
public final class ValueRange {
    public static final ValueRange INSTANCE = new ValueRange();

    public int start;
    public int end;

    private ValueRange() {
    }
}
