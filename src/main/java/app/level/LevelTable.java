/*
 * Holds a static table with one outer entry of 22 integer pairs.
 */
package app.level;

public abstract class LevelTable {
    /**
     * The pair {1000, 1000} appears seven times, closing each run of two or three other pairs and
     * ending the list.
     */
    public static final int[][][] spawnTable = {
        {
            {6, 5},
            {9, 1},
            {1000, 1000},
            {6, 7},
            {9, 12},
            {1000, 1000},
            {1, 3},
            {5, 6},
            {1, 9},
            {1000, 1000},
            {6, 7},
            {3, 12},
            {1000, 1000},
            {7, 6},
            {11, 3},
            {1000, 1000},
            {6, 5},
            {3, 1},
            {1000, 1000},
            {7, 6},
            {11, 9},
            {1000, 1000}
        }
    };
}
