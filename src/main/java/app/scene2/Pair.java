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

    public Pair()
    {
    }

    public Pair(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }
}
