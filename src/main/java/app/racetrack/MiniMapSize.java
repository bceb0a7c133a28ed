package app.racetrack;

/**
 * Every track layout, and so every mini map, is this many cells wide and high.
 */
public final class MiniMapSize
{
    public static final int COLUMNS = 24;
    public static final int ROWS = 17;

    private MiniMapSize()
    {
    }
}
