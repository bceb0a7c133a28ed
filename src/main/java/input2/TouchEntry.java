package input2;

import geom.Region;

/**
 * A touch area on the screen: touching inside area (edges excluded) touches target.
 */
public class TouchEntry extends Touchable {
    public Region area;
    public Touchable target;
    /** The same area and target, under the names the pointer handler reads. */
    public Region bounds;
    public Touchable track;
}
