package grid;

import app.geo.GridPosition;

/**
 * Shared grid positions: none stands for no place in the grid.
 */
public final class GridPositions {
    public static final GridPositions instance = new GridPositions();

    public final GridPosition none = new GridPosition(-1, -1);

    private GridPositions() {
    }
}
