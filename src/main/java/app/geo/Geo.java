package app.geo;

import geometry.Bounds;

/**
 * Shared geometry values and factories: the origin point (0, 0) under its several names, points
 * made from an x and a y, and sizes made from a width and a height.
 */
public final class Geo {
    public static final Bounds ORIGIN = new Bounds(0, 0);
    public static final Geo INSTANCE = new Geo();
    public static final Geo instance = INSTANCE;
    public static final Geo DEFAULT = INSTANCE;

    public final Bounds origin = ORIGIN;
    public final Bounds topLeft = ORIGIN;
    public final Bounds bounds = ORIGIN;
    public final Bounds value = ORIGIN;

    private Geo() {
    }

    /** A point at x, y. */
    public static Bounds create(int x, int y) {
        return new Bounds(x, y);
    }

    /** A point at x, y. */
    public static Bounds point(int x, int y) {
        return new Bounds(x, y);
    }

    /** A point at x, y. */
    public static Bounds boundsOf(int x, int y) {
        return new Bounds(x, y);
    }

    /** A size of width by height placed at the origin. */
    public Bounds bounds(int width, int height) {
        return new Bounds(0, 0, width, height);
    }
}
