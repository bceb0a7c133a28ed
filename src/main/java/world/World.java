package world;

import app.track.TrackInfo;

/**
 * The track of the race built last.
 */
public final class World {
    public static TrackInfo currentLayer;

    private World() {
    }
}
