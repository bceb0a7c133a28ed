package app.scene2;

public final class Pair
{
    /**
     * A single shared instance. TileMap.draw reads an observer from first and keeps the last GL
     * context in second.
     */
    public static final Pair EMPTY = new Pair();
    public Object first;
    public Object second;
    /**
     * The first value as the pair was made: a racer's motion (its velocity) in a vehicle pair, which
     * keeps its first value. Null for pairs made empty.
     */
    public final Object motion;

    public Pair()
    {
        this.motion = null;
    }

    public Pair(Object first, Object second)
    {
        this.first = first;
        this.second = second;
        this.motion = first;
    }
}
