package actions;

import controls.InputContext;
import pointer.PointerIds;

/**
 * The nine complete motion gestures (the eight compass strokes and the still tap) as input
 * contexts; each render layer action turns one of them into its game key.
 */
public final class ActionIds {
    public static final ActionIds instance = new ActionIds();

    public final InputContext north;
    public final InputContext south;
    public final InputContext east;
    public final InputContext west;
    public final InputContext northEast;
    public final InputContext southWest;
    public final InputContext southEast;
    public final InputContext northWest;
    public final InputContext still;

    private ActionIds() {
        final PointerIds motions = PointerIds.INSTANCE;
        this.north = new InputContext(motions.NORTH);
        this.south = new InputContext(motions.SOUTH);
        this.east = new InputContext(motions.EAST);
        this.west = new InputContext(motions.WEST);
        this.northEast = new InputContext(motions.NORTH_EAST);
        this.southWest = new InputContext(motions.SOUTH_WEST);
        this.southEast = new InputContext(motions.SOUTH_EAST);
        this.northWest = new InputContext(motions.NORTH_WEST);
        this.still = new InputContext(motions.STILL);
    }
}
