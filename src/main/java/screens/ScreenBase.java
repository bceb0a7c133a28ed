package screens;

import logging.Logger;

/**
 * A layer or scene drawn on a screen. paint draws it; the base hands paint to draw, which draws
 * nothing, so a layer overrides either. paintOverlay draws what goes over the 3-D view.
 */
public class ScreenBase {
    public ScreenBase() {
    }

    public void paint(Logger g) {
        draw(g);
    }

    public void draw(Logger g) {
    }

    /** Draws what goes over the 3-D view; the base has nothing there. */
    public void paintOverlay(Logger g) {
    }
}
