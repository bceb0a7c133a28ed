package app.racetrack;

import actions.ActionIds;
import controls.InputContext;

/**
 * The nine complete motion gestures, under the names the start-up pairs with the render layer
 * actions (see ActionIds).
 */
public final class MotionGestures {
    public static final MotionGestures instance = new MotionGestures();

    public final InputContext shadow = ActionIds.instance.shadow;
    public final InputContext background = ActionIds.instance.background;
    public final InputContext track = ActionIds.instance.track;
    public final InputContext car = ActionIds.instance.car;
    public final InputContext particle = ActionIds.instance.particle;
    public final InputContext sky = ActionIds.instance.sky;
    public final InputContext dash = ActionIds.instance.dash;
    public final InputContext grid = ActionIds.instance.grid;
    public final InputContext overlay = ActionIds.instance.overlay;

    private MotionGestures() {
    }
}
