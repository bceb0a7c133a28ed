package input2;

import app.geo.GridPosition;
import display.Metrics;
import grid.GridPositions;

/**
 * Where the on-screen controls go on the touch grid of the current surface: four cells up each
 * side from the bottom (bottom, lower, upper, top), and the special and boost buttons in the
 * bottom row next to the left and right columns when the grid is at least four columns wide.
 */
public final class ButtonPositions {
    public final GridPosition leftBottom;
    public final GridPosition leftLower;
    public final GridPosition leftUpper;
    public final GridPosition leftTop;
    public final GridPosition rightBottom;
    public final GridPosition rightLower;
    public final GridPosition rightUpper;
    public final GridPosition rightTop;
    public final GridPosition special;
    public final GridPosition boost;

    public ButtonPositions() {
        final int cellSize = TouchGrid.instance.cellSize;
        final int[] size = Metrics.INSTANCE.size;
        final int columns = size[0] / cellSize;
        final int rows = size[1] / cellSize;
        final int right = columns - 1;
        final int bottom = rows - 1;
        this.leftBottom = new GridPosition(0, bottom);
        this.leftLower = new GridPosition(0, bottom - 1);
        this.leftUpper = new GridPosition(0, bottom - 2);
        this.leftTop = new GridPosition(0, bottom - 3);
        this.rightBottom = new GridPosition(right, bottom);
        this.rightLower = new GridPosition(right, bottom - 1);
        this.rightUpper = new GridPosition(right, bottom - 2);
        this.rightTop = new GridPosition(right, bottom - 3);
        if (columns >= 4) {
            this.special = new GridPosition(1, bottom);
            this.boost = new GridPosition(right - 1, bottom);
        } else {
            this.special = GridPositions.instance.none;
            this.boost = GridPositions.instance.none;
        }
    }
}
