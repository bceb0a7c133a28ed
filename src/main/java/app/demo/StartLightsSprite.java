/*
 * Loads the start-lights image sheet and paints it through a CenteredDialog sized to one frame,
 * tied to the owning GameScreen.
 */
package app.demo;

import logging.Logger;
import app.race.CenteredDialog;
import screens.ScreenBase;
import ui.Title;

public final class StartLightsSprite extends ScreenBase {
    public final CenteredDialog startLights;
    public final GameScreen owner;
    public StartLightsSprite(final GameScreen owner) {
        this.owner = owner;
        final Title image = Title.load("/startlightsprite.png");
        final int w = image.image.getWidth();
        // the sheet holds three frames stacked vertically
        final int h = image.image.getHeight() / 3;

        startLights = new CenteredDialog(image, w, h, owner);
    }
    /**
     * Painting is left entirely to the dialog.
     */
    @Override
    public final void paint(final Logger g) {
        startLights.draw(g);
    }
}
