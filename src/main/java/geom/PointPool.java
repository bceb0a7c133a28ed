/*
 * Gives out points for x and y coordinates by passing them to Geo.create.
 */
package geom;

import app.geo.Geo;
import geometry.Bounds;

/**
 * Hands out points (see app.geo.Geo.create).
 */
public final class PointPool {
    public static final PointPool INSTANCE = new PointPool();

    /**
     * Private, so INSTANCE is the only PointPool.
     */
    private PointPool() {
    }

    /**
     * Static, so callers need no instance.
     */
    public static Bounds obtain(int x, int y) {
        return Geo.create(x, y);
    }
}
