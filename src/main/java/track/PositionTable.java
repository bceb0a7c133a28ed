/*
 * Holds one static group of 18 coordinate pairs in which every third pair is {1000, 1000}.
 */
package track;

public abstract class PositionTable {
   public static final int[][][] positionPairs =
          {{{10, 5}, {2, 6}, {1000, 1000}, {2, 2},
      {10, 9}, {1000, 1000}, {10, 2}, {2, 9},
      {1000, 1000}, {2, 5}, {10, 6}, {1000, 1000},
      {7, 9}, {5, 2}, {1000, 1000}, {7, 2},
      {5, 9}, {1000, 1000}}};}
