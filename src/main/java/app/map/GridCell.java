package app.map;

import geometry.Bounds;
import app.geo.Geo;
import app.geo.GridPosition;

public final class GridCell extends GridPosition {

    public final Bounds pixelPosition;

    public GridCell(int col, int row, int columns, int rows, int tileWidth, int tileHeight) {
        super(col, row);
        int col2 = tileWidth * col;
        int row2 = tileHeight * row;
        Geo.instance.getClass();
        // Pixel position is column and row times the tile size. The columns and rows counts are
        // not used.
        this.pixelPosition = Geo.create(col2, row2);
        this.position = this.pixelPosition;
    }

    /** The pixel position again, as the checkpoint markers name it. */
    public final Bounds position;
}
