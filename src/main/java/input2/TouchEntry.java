package input2;

import geom.Region;

/**
 * A touch area on the screen: touching inside area (edges excluded) touches target.
 */
public class TouchEntry extends Touchable {
    public Region area;
    public Touchable target;
}
