package geom;

import geometry.Bounds;

/**
 * A width by height area placed at a point: the size given to sprites, models and touch areas.
 */
public class Region {
    public final Bounds bounds;
    /** The same point: the area's smallest corner. */
    public final Bounds min;
    /** The same point, as where the area is placed. */
    public final Bounds position;
    public final int width;
    public final int height;

    public Region(Bounds bounds, int width, int height) {
        this.bounds = bounds;
        this.min = bounds;
        this.position = bounds;
        this.width = width;
        this.height = height;
    }

    public int right() {
        return this.bounds.x + this.width;
    }

    public int bottom() {
        return this.bounds.y + this.height;
    }
}
