package app.racetrack;

import app.counter.Counter;
import app.data.TileData;
import app.dimension.TrackSize;
import app.map.PositionFactory;
import app.track.TrackInfo;
import gesture.Factory;
import graphics.color.Color;
import graphics.color.Colors;

/**
 * The nine race tracks. The variant picks the track: variant / 3 is its shape (0 to 2), whose
 * road follows the static racing lines of that number plus one (ShapeTable's 401 to 403), and
 * variant % 3 its colours (1 day, 2 snow, 0 night). The track number picks the tile set (the
 * ObjectPool slot of that level) and how high a place qualifies: 3rd on tracks 1 to 3, 2nd on 4
 * to 6, 1st on 7 to 9.
 */
public final class RaceTrack extends RaceTrackMap
{
    /** Tile value to TileTable id; the tile values are listed in TrackInfo. */
    public static final int[] TILE_IDS = {0, 5, 6, 1, 3, 2, 4, 8, 8, 8, 8, 8, 7, 7};

    public static final TileData TILES = new TileData("/asphalt_road_intersect_tiles_64_by_64_transparent.png", 64, 64);

    public static final int LAPS = 3;

    /** Percent of the speed kept each frame on the road and on the grass. */
    public static final int ROAD_DRAG = 100;
    public static final int GRASS_DRAG = 85;

    /**
     * Scale of the AI's braking budget on every track: the tile size. AiDriver brakes once its
     * speed (about the velocity, 1/1024 pixel per frame) exceeds span * span * skill * SIZE *
     * SIZE / 15 + 320 for a corner span cells ahead; with the tile size the budget one cell ahead
     * (1412 for skill 4) is above one throttle step (about 700), so a car nearing a corner slows
     * instead of flipping into reverse on every brake.
     */
    public static final int SIZE = 64;

    /**
     * Tile values per shape, [row][column], MiniMapSize.COLUMNS by MiniMapSize.ROWS. Each road
     * cell joins the cells its racing lines step to; the start line is the first cell of the
     * lines.
     */
    public static final int[][][] LAYOUTS = {
        // shape 0: the road of racing line 1
        {
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  4,  2,  2,  2,  2,  2,  5,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  1,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  1,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  3,  2,  2,  2,  2,  2, 11,  2,  8,  2,  2,  2,  2,  5,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  1,  0,  1,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  1,  0,  3,  2,  2,  5,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0, 12,  0,  0,  0,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  1,  0,  4,  2,  2,  6,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  1,  0,  1,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  1,  0,  3,  2,  2,  5,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  7,  2,  2,  2,  2,  6,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  3,  2,  2,  2,  2,  2,  2,  6,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
        },
        // shape 1: the road of racing line 2
        {
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  4,  2,  2,  2,  2,  2,  2,  2,  2,  2,  2,  2,  2,  5,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  3,  5,  0,  4,  2,  2,  2,  2,  2,  2,  2,  5,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  4,  6,  0,  1,  0,  4,  2,  2,  2,  5,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  1,  0,  0,  1,  0,  1,  0,  0,  0,  1,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  3,  5,  0,  3,  2, 11,  2,  2,  2,  6,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  1,  0,  0,  0,  1,  0,  0,  0,  0,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  4,  6,  0,  0,  0,  1,  0,  4,  2,  2,  2,  6,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  1,  0,  0,  0,  0, 12,  0,  1,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  1,  0,  0,  0,  0,  1,  0,  1,  0,  4,  2,  5,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  1,  0,  0,  0,  0,  1,  0,  7,  2,  6,  0,  3,  2,  9,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  1,  0,  0,  0,  0,  1,  0,  1,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  3,  2,  2,  2,  2,  6,  0,  3,  2,  2,  2,  2,  2,  6,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
        },
        // shape 2: the road of racing line 3
        {
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
            { 0,  4,  2,  5,  0,  0,  0,  4,  2,  2,  2,  2,  2,  5,  0,  0,  0,  0,  0,  0,  4,  2,  5,  0},
            { 0,  1,  0,  1,  0,  0,  0,  1,  0,  0,  0,  0,  0,  1,  0,  0,  0,  0,  0,  0,  1,  0,  1,  0},
            { 0,  1,  0,  1,  0,  0,  0,  1,  0,  0,  0,  0,  0,  1,  0,  0,  4,  2,  2,  2, 11,  2,  6,  0},
            { 0,  1,  0,  1,  0,  4,  2, 11,  2,  5,  0,  4,  2,  6,  0,  0,  1,  0,  0,  0,  1,  0,  0,  0},
            { 0,  1,  0,  1,  0,  1,  0,  1,  0,  1,  0,  1,  0,  0,  0,  0,  1,  0,  0,  0,  3,  2,  5,  0},
            { 0,  1,  0,  1,  0,  3,  2,  6,  0,  1,  0,  3,  2,  5,  0,  0,  1,  0,  0,  0,  0,  0,  1,  0},
            { 0,  1,  0,  1,  0,  0,  0,  0,  0,  1,  0,  0,  0,  1,  0,  0,  1,  0,  0,  0,  4,  2,  6,  0},
            { 0,  1,  0,  3,  2,  2,  2,  2,  2,  6,  0,  0,  0,  1,  0,  0,  1,  0,  0,  0,  1,  0,  0,  0},
            { 0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0, 12,  0,  0,  3,  2,  5,  0,  3,  2,  5,  0},
            { 0,  3,  2,  5,  0,  4,  2,  5,  0,  4,  2,  5,  0,  1,  0,  0,  0,  0,  1,  0,  0,  0,  1,  0},
            { 0,  0,  0,  3,  2,  6,  0,  3,  2,  6,  0,  1,  0,  3,  2,  5,  0,  0,  1,  0,  4,  2,  6,  0},
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  1,  0,  0,  0,  1,  0,  0,  1,  0,  1,  0,  0,  0},
            { 0,  4,  2,  2,  2,  2,  2,  2,  2,  2,  2, 11,  2,  5,  0,  3,  2,  2,  6,  0,  3,  2,  5,  0},
            { 0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  0,  1,  0,  1,  0,  0,  0,  0,  0,  0,  0,  0,  1,  0},
            { 0,  3,  2,  2,  2,  2,  2,  2,  2,  2,  2,  6,  0,  3,  2,  2,  2,  2,  2,  2,  2,  2,  6,  0},
            { 0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0},
        },
    };

    public final int variant;

    public RaceTrack(Integer trackNumber, TileFactory tiles, int variant) throws Exception
    {
        super(RaceTrack.config(trackNumber, variant), RaceTrack.info(trackNumber, variant), tiles,
                new Factory(6, false), new PositionFactory(), DefaultTrack.INSTANCE);
        this.variant = variant;
    }

    /**
     * The track's config: its key (the track number), name, tile sheet, colours, start tile and the
     * size the AI's braking budget scales with.
     */
    public static MapVisitor config(Integer trackNumber, int variant)
    {
        Colors colors = Colors.INSTANCE;
        Color primary;
        Color secondary;
        switch (variant % 3)
        {
            case 1:
                primary = colors.green;
                secondary = colors.grey;
                break;
            case 2:
                primary = colors.white;
                secondary = colors.silver;
                break;
            default:
                primary = colors.blue;
                secondary = colors.black;
                break;
        }
        DefaultTrack track = DefaultTrack.INSTANCE;
        MapVisitor config = new MapVisitor(trackNumber, "Track " + trackNumber, TILES, primary, secondary,
                track.centerTile.index, track.lastTile.index);
        config.size = new TrackSize(SIZE);
        return config;
    }

    /** The track's data: its shape's layout and racing lines, laps, drag and qualifying place. */
    public static TrackInfo info(Integer trackNumber, int variant)
    {
        int shape = variant / 3;
        Integer key = Integer.valueOf(shape + 1);
        Counter drag = new Counter(GRASS_DRAG);
        drag.value = ROAD_DRAG;
        int requiredRank = 3 - (trackNumber.intValue() - 1) / 3;
        return new TrackInfo(TILE_IDS, key, LAYOUTS[shape], TILES.tileWidth, TILES.tileHeight, key, LAPS, drag,
                requiredRank, 0);
    }
}
