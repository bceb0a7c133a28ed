/*
 * Builds one shared table that maps four directions to frame angles, indexed by each direction's
 * value: left gets 270, right 90, up 0 and down 180 degrees.
 */
package app.model3;

import app.angle.AngleTable;
import app.angle.FrameAngle;

public final class TerrainTable
{
    public static final TerrainTable INSTANCE = new TerrainTable();

    public final FrameAngle[] tiles;

    public TerrainTable()
    {
        FrameAngle[] snapshot = new FrameAngle[10];
        // Ten slots, so each of the four direction values must be below 10 or the store throws.
        // Slots for any other value stay null.
        this.tiles = new FrameAngle[10];
        AngleTable angles = AngleTable.instance;
        DirectionSet dirs = DirectionSet.INSTANCE;
        int idxA = dirs.left.value;
        FrameAngle deg270 = angles.deg270;
        this.tiles[idxA] = deg270;
        int idxB = dirs.right.value;
        FrameAngle deg90 = angles.deg90;
        this.tiles[idxB] = deg90;
        int idxD = dirs.up.value;
        FrameAngle deg0 = angles.deg0;
        this.tiles[idxD] = deg0;
        int idxC = dirs.down.value;
        FrameAngle deg180 = angles.deg180;
        this.tiles[idxC] = deg180;
        snapshot[idxA] = deg270;
        snapshot[idxB] = deg90;
        snapshot[idxD] = deg0;
        snapshot[idxC] = deg180;
    }
}
