/*
 * Holds an integer box with position, depth, size and visibility. Every instance starts with z at
 * 3 and visible true, and construction rejects a negative width or height. paint forwards to draw,
 * which by default only logs that drawing is not implemented.
 */
package scene.entity;

import app.render.RenderState;

import app.timing.IntegerCache;

import logging.Logger;

public abstract class Rect2 {

    public int x;
    public int y;
    public int z;
    public int width;
    public boolean visible;
    public int height;


    {
        z = 3;
        visible = true;
    }

    static {
        // Boxes the value 0 once, when the class loads.
        final IntegerCache cache = IntegerCache.INSTANCE;
        cache.getBoxed(0);
    }

    public Rect2(int width, int height) {
        if (width < 0) {
            throw new IllegalArgumentException();
        } else {
            this.width = width;
        }

        if (height < 0) {
            throw new IllegalArgumentException();
        } else {
            this.height = height;
        }
    }

    public void draw(final Logger g) {
        Logger.log(new RenderState("Not Implemented", this, "paint"));
    }

    public void setPosition(final int x, final int y, final int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }


    /** draw under the name the view groups paint their views by. */
    public void paint(final Logger g) {
        draw(g);
    }
}
