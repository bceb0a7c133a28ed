package ui;

import app.constants.BoolConstants;
import graphics.color.Color;
import logging.Logger;

/**
 * A panel: a view base made with an enabled flag, a filter over the elements a menu may show
 * (evaluate; the base lets every element through), and a rectangle of a colour drawn behind a
 * screen's content (style 1 filled, otherwise outlined).
 */
public class Panel {
    public static final int FILLED = 1;

    public final boolean enabled;
    public int width;
    public int height;
    public final int style;
    public final Color color;

    public Panel(boolean enabled) {
        this.enabled = enabled;
        this.style = 0;
        this.color = null;
    }

    public Panel(int width, int height, int style, Color color) {
        this.enabled = true;
        this.width = width;
        this.height = height;
        this.style = style;
        this.color = color;
    }

    /** BoolConstants TRUE when the element may be shown, else FALSE. */
    /** Moves the panel's animation on by one step; a plain panel has none. */
    public void advance() {
    }

    public Object evaluate(Object element) {
        return BoolConstants.instance.TRUE;
    }

    /** Draws the rectangle with its top-left corner at x, y. */
    public void draw(Logger g, int x, int y) {
        g.setColor(this.color.value);
        if (this.style == FILLED) {
            g.fillRect(x, y, this.width, this.height);
        } else {
            g.drawRect(x, y, this.width, this.height);
        }
    }
}
