package app.demo;

import logging.Logger;
import scene.Overlay;
import screens.ScreenBase;

/**
 * Shows the main menu over the demo: the menu form's view is drawn on top of the game.
 */
public final class MenuOverlay extends Overlay {
    public final ScreenBase view;

    public MenuOverlay(ScreenBase view) {
        this.view = view;
    }

    @Override
    public void paint(Logger g) {
        this.view.paint(g);
    }
}
