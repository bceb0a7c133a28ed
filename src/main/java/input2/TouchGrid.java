package input2;

import geom.Region;
import geometry.Bounds;

/**
 * The grid the on-screen controls are laid out on: square cells of cellSize pixels (the size of
 * the button images); grid is the cell at the origin, whose size a button takes.
 */
public final class TouchGrid {
    public static final TouchGrid instance = new TouchGrid(64);

    public final int cellSize;
    public final Region grid;

    public TouchGrid(int cellSize) {
        this.cellSize = cellSize;
        this.grid = new Region(new Bounds(0, 0), cellSize, cellSize);
    }
}
