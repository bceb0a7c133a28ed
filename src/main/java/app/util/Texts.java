package app.util;

import text.TextBuilder;

/**
 * Makes the text builders that log messages start from; every factory name its callers use makes
 * the same builder.
 */
public final class Texts {
    private Texts() {
    }

    /** A builder that starts with the prefix. */
    public static TextBuilder builder(String prefix) {
        return new TextBuilder(prefix);
    }

    public static TextBuilder create(String prefix) {
        return builder(prefix);
    }

    public static TextBuilder start(String prefix) {
        return builder(prefix);
    }

    public static TextBuilder startWith(String prefix) {
        return builder(prefix);
    }

    public static TextBuilder newBuilder(String prefix) {
        return builder(prefix);
    }

    public static TextBuilder begin(String prefix) {
        return builder(prefix);
    }

    /**
     * Adds one step pair of a static racing line to path: the given cell, then the grid's cell at
     * column x and row y (used by app.geo.ShapeTable).
     */
    public static void link(collections.ObjectList path, Object cell, app.grid.Grid grid, int x, int y) {
        path.add(cell);
        path.add(grid.cellAt(x, y));
    }
}
