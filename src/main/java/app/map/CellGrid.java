/*
 * Builds a rows-by-columns table of grid cells from a map's tile layout; each cell gets its
 * column, its row and a pixel origin computed from the layout's tile size.
 */
package app.map;

import app.scene2.AbstractGrid;
import gesture.Factory;
import java.lang.reflect.Array;

public final class CellGrid {
    public final Factory factory;
    public final AbstractGrid layout;
    public final int columns;
    public final int rows;
    public final GridCell[][] cells;

    public CellGrid(GeoMap parentMap) {
        this.factory = parentMap.rowFactory;
        this.layout = parentMap.layout;
        this.columns = this.layout.getColumns();
        this.rows = this.layout.getRows();
        // Indexed as cells[row][col], rows first: a layout with 3 columns and 2 rows gives 2 inner
        // arrays of 3 cells each.
        this.cells = (GridCell[][]) Array.newInstance(GridCell.class, this.rows, this.columns);
        int tileWidth = this.layout.getTileWidth();
        int tileHeight = this.layout.getTileHeight();
        for (int col = 0; col < this.columns; col++) {
            for (int row = 0; row < this.rows; row++) {
                if (this.cells[row][col] == null) {
                    this.factory.getClass();
                    // The full column and row counts are passed to every cell together with its
                    // own position.
                    GridCell cell = new GridCell(col, row, this.columns, this.rows, tileWidth, tileHeight);
                    this.cells[row][col] = cell;
                }
            }
        }
    }
}
