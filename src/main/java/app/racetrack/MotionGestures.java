package app.racetrack;

import actions.ActionIds;
import controls.InputContext;

/**
 * The nine complete motion gestures, under the names the start-up pairs with the render layer
 * actions (see ActionIds).
 */
public final class MotionGestures {
    public static final MotionGestures instance = new MotionGestures();

    public final InputContext shadow = ActionIds.instance.north;
    public final InputContext background = ActionIds.instance.south;
    public final InputContext track = ActionIds.instance.east;
    public final InputContext car = ActionIds.instance.west;
    public final InputContext particle = ActionIds.instance.northEast;
    public final InputContext sky = ActionIds.instance.southWest;
    public final InputContext dash = ActionIds.instance.southEast;
    public final InputContext grid = ActionIds.instance.northWest;
    public final InputContext overlay = ActionIds.instance.still;

    private MotionGestures() {
    }
}
