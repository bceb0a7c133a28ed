package app.track;

import app.counter.Counter;

/**
 * The data of one race track. layout holds a tile value per cell, indexed [row][column]; name maps
 * each tile value to its id in the shared TileTable. Tile values:
 * 0 grass (off the road), 1 straight north-south, 2 straight east-west, 3 to 6 turns joining
 * north-east, east-south, south-west and west-north, 7 to 10 three-way crossings open to all but
 * west, north, east and south, 11 four-way crossing, 12 start line north-south, 13 start line
 * east-west.
 */
public final class TrackInfo
{
    public final int[] name;
    /** Layout key: tracks of one shape share it, and with it their cell grid. */
    public final Integer tag;
    public final int[][] layout;
    public final int tileWidth;
    public final int tileHeight;
    /** Racing-line id: SharedTable.INSTANCE.entries holds the lines under pathId + 400, then pathId. */
    public final Integer pathId;
    /** The same racing-line id, under the name the AI reads. */
    public final Integer key;
    public final int laps;
    /** Percent of the speed kept each frame: value on the road, max off the road. */
    public final Counter drag;
    /** The worst finishing place that still qualifies for the next track. */
    public final int requiredRank;
    /** Vertical shift of the starting grid from the start line cell. */
    public final int offsetY;

    public TrackInfo(int[] name, Integer tag, int[][] layout, int tileWidth, int tileHeight, Integer pathId, int laps,
                     Counter drag, int requiredRank, int offsetY)
    {
        this.name = name;
        this.tag = tag;
        this.layout = layout;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.pathId = pathId;
        this.key = pathId;
        this.laps = laps;
        this.drag = drag;
        this.requiredRank = requiredRank;
        this.offsetY = offsetY;
    }

    /** Width of one tile in pixels: the race builder centres the start slots in the start tile. */
    public int getWidth()
    {
        return this.tileWidth;
    }

    /** Height of one tile in pixels: the start row sits two thirds down the start tile. */
    public int getHeight()
    {
        return this.tileHeight;
    }
}
