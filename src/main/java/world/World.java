package world;

import app.scene2.AbstractGrid;

/**
 * The track layer of the race built last.
 */
public final class World {
    public static AbstractGrid currentLayer;

    private World() {
    }
}
