package screens;

import logging.Logger;

/**
 * A layer or scene drawn on a screen. paint draws it; the base hands paint to draw, which draws
 * nothing, so a layer overrides either. paintOverlay draws the layer's part of the 3-D scene.
 */
public class ScreenBase {
    public ScreenBase() {
    }

    public void paint(Logger g) {
        draw(g);
    }

    public void draw(Logger g) {
    }

    /** Draws the layer's part of the 3-D scene; the base has none. */
    public void paintOverlay(Logger g) {
    }
}
