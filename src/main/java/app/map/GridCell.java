/*
 * A grid position that also stores its pixel origin, which is the tile size times the column and
 * row; for example, column 3 with 16-pixel tiles starts at x = 48.
 */
package app.map;

import geometry.Bounds;
import app.geo.Geo;
import app.geo.GridPosition;

public final class GridCell extends GridPosition {

    public final Bounds pixelPosition;

    public GridCell(int col, int row, int columns, int rows, int tileWidth, int tileHeight) {
        super(col, row);
        int pixelX = tileWidth * col;
        int pixelY = tileHeight * row;
        Geo.instance.getClass();
        this.pixelPosition = Geo.create(pixelX, pixelY);
        this.position = this.pixelPosition;
    }

    /** The pixel position again, as the checkpoint markers name it. */
    public final Bounds position;
}
