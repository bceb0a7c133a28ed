package app.grid;

import app.geo.GridPosition;

/**
 * The cell references the static racing lines are written in: one shared GridPosition per column
 * and row, so equal cells are the same object. GameController later swaps each reference for the
 * track's own GridCell at the same column and row.
 */
public final class Grid {
    public static final Grid INSTANCE = new Grid();

    public GridPosition[][] cells = new GridPosition[0][0];

    private Grid() {
    }

    /** Makes the grid columns wide and rows high; cells of an earlier size are dropped. */
    public void setSize(int columns, int rows) {
        this.cells = new GridPosition[rows][columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                this.cells[row][column] = new GridPosition(column, row);
            }
        }
    }

    /** The cell at column x and row y. */
    public GridPosition cellAt(int x, int y) {
        return this.cells[y][x];
    }
}
