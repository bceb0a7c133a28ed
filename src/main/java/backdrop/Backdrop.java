package backdrop;

import graphics.color.Color;
import logging.Logger;
import screens.ScreenBase;

/**
 * Fills the whole screen with one colour, behind what a screen draws.
 */
public final class Backdrop extends ScreenBase {
    public final Color color;

    public Backdrop(Color color) {
        this.color = color;
    }

    @Override
    public void paint(Logger g) {
        g.setColor(this.color.value);
        g.fillRect(0, 0, g.getWidth(), g.getHeight());
    }
}
