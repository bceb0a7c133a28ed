package actions;

import controls.InputContext;
import pointer.PointerIds;

/**
 * The nine complete motion gestures (the eight compass strokes and the still tap) as input
 * contexts; each render layer action turns one of them into its game key.
 */
public final class ActionIds {
    public static final ActionIds instance = new ActionIds();

    public final InputContext shadow;
    public final InputContext background;
    public final InputContext track;
    public final InputContext car;
    public final InputContext particle;
    public final InputContext sky;
    public final InputContext dash;
    public final InputContext grid;
    public final InputContext overlay;

    private ActionIds() {
        final PointerIds motions = PointerIds.INSTANCE;
        this.shadow = new InputContext(motions.NORTH);
        this.background = new InputContext(motions.SOUTH);
        this.track = new InputContext(motions.EAST);
        this.car = new InputContext(motions.WEST);
        this.particle = new InputContext(motions.NORTH_EAST);
        this.sky = new InputContext(motions.SOUTH_WEST);
        this.dash = new InputContext(motions.SOUTH_EAST);
        this.grid = new InputContext(motions.NORTH_WEST);
        this.overlay = new InputContext(motions.STILL);
    }
}
