package scene;

import graphics.color.Color;
import screens.ScreenBase;

/**
 * A layer drawn over a screen, such as a HUD or a menu, that refreshes what it shows from the game
 * each frame. NONE is the overlay that shows nothing.
 */
public class Overlay extends ScreenBase {
    public static final Overlay NONE = new Overlay();

    /** Takes what it shows from the game again; the base shows nothing. */
    public void refresh() {
    }

    /** Takes the colour to draw in; the base draws nothing. */
    public void setColor(Color color) {
    }
}
