package input2;

import app.geo.GridPosition;
import geom.Region;
import touch.TouchButton;
import util.Callback;

/**
 * A touch area without a button drawn: a grid cell that acts as a button.
 */
public final class TouchArea extends TouchButton {

    public TouchArea(Object skin, TouchButton action, Region grid, GridPosition position, int offsetX, int offsetY) {
        super(skin, action, grid, position, offsetX, offsetY);
    }

    public TouchArea(Object skin, Callback press, Callback release, Region grid, GridPosition position,
            int offsetX, int offsetY) {
        super(skin, press, release, grid, position, offsetX, offsetY);
    }
}
