package app.geo;

import geometry.Bounds;

/**
 * A cell of a grid given by its column and row; x and y hold the same column and row.
 */
public class GridPosition extends Bounds {
    public final int column;
    public final int row;

    public GridPosition(int column, int row) {
        super(column, row);
        this.column = column;
        this.row = row;
    }

    public String toString() {
        return "c: " + this.column + " r: " + this.row;
    }
}
