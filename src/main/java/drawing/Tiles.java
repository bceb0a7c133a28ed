package drawing;

import collections.ObjectList;

/**
 * Turns a vector drawing given as one list of points into its lines: the pair {1000, 1000} ends a
 * line. palette is the scale the points are drawn at (1: one pixel per unit).
 */
public final class Tiles {
    public static final Tiles instance = new Tiles();

    public final int palette = 1;

    private Tiles() {
    }

    /** The lines of points, each an array of {x, y} pairs, with every coordinate times scale. */
    public int[][][] convert(int[][] points, int scale) {
        final ObjectList lines = new ObjectList();
        final ObjectList line = new ObjectList();
        for (int index = 0; index <= points.length; index++) {
            final boolean end = index == points.length || points[index][0] == 1000 && points[index][1] == 1000;
            if (end) {
                if (line.size > 0) {
                    lines.add(line.toArray(new int[line.size][]));
                    line.clear();
                }
            } else {
                line.add(new int[] { points[index][0] * scale, points[index][1] * scale });
            }
        }
        return (int[][][]) lines.toArray(new int[lines.size][][]);
    }
}
