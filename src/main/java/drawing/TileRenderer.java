/*
 * Draws a vector drawing as polylines: prepare joins the consecutive points of each line with
 * segments offset by the draw position. The size getters scan every point for the largest
 * coordinate.
 */
package drawing;

import logging.Logger;
import sprite.Sprite;

/**
 * Draws a vector drawing: each line joins its points in order, in the colour set before.
 */
public final class TileRenderer extends Sprite {
    public final int[][][] lines;

    public TileRenderer(int[][][] lines) {
        this.lines = lines;
    }

    @Override
    public void prepare(Logger graphics, int x, int y) {
        for (int line = 0; line < this.lines.length; line++) {
            final int[][] points = this.lines[line];
            // Starting at 1 pairs each point with the one before it, so a line of a single point
            // draws nothing.
            for (int index = 1; index < points.length; index++) {
                graphics.drawLine(x + points[index - 1][0], y + points[index - 1][1], x + points[index][0], y + points[index][1]);
            }
        }
    }

    @Override
    public int getWidth() {
        int width = 0;
        for (int line = 0; line < this.lines.length; line++) {
            for (int index = 0; index < this.lines[line].length; index++) {
                // Width is one past the largest x, so points at x 0 and 4 give 5. With no points
                // it stays 0, and negative coordinates never raise it.
                width = Math.max(width, this.lines[line][index][0] + 1);
            }
        }
        return width;
    }

    @Override
    public int getHeight() {
        int height = 0;
        for (int line = 0; line < this.lines.length; line++) {
            for (int index = 0; index < this.lines[line].length; index++) {
                height = Math.max(height, this.lines[line][index][1] + 1);
            }
        }
        return height;
    }
}
