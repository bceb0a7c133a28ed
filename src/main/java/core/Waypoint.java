package core;

/**
 * An entry of a menu path: its depth orders it among the entries, and a menu shows only the
 * entries below the depth the screen has room for (see GameController.collectCandidates).
 */
public class Waypoint {
    public final int depth;

    public Waypoint(int depth) {
        this.depth = depth;
    }
}
