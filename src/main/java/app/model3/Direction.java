/*
 * Holds a direction's two names and its integer value, and each constructor stores the new
 * instance in the shared values array at that value. A direction can then be looked up by its
 * number.
 */
package app.model3;

import text.TextBuilder;

import app.util.Texts;

public final class Direction
{
    /**
     * Indexed by value. A later direction built with the same value replaces the earlier one, and
     * a value outside 0 to 12 makes either constructor throw ArrayIndexOutOfBoundsException.
     */
    public static final Direction[] values = new Direction[13];
    public final String primary;
    public final String opposite;
    public final int value;
    /** Same as value (the index of the direction's frame angle). */
    public final int index;

    public Direction(String primary, String opposite, int value)
    {
        this.primary = primary;
        this.opposite = opposite;
        this.value = value;
        this.index = value;
        Direction.values[value] = this;
    }

    @Override
    public final String toString()
    {
        TextBuilder builder = Texts.newBuilder("Direction: ");
        builder.appendText(this.primary);
        builder.appendText(" Or: ");
        builder.appendText(this.opposite);
        builder.appendText(" Value: ");
        builder.appendInt(this.value);
        return builder.toString();
    }

    // The last argument is not used.
    public Direction(String primary, String opposite, int value, int unused)
    {
        this.primary = primary;
        this.opposite = opposite;
        this.value = value;
        this.index = value;
        Direction.values[value] = this;
    }
}
