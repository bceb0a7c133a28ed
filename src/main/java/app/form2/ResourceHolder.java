package app.form2;

import core.GameController;
import ui.widget.KeyFilter;

/**
 * The menu builder of the demo canvas: it makes the menu items of the commands the key filter
 * lets through.
 */
public final class ResourceHolder {
    public static final ResourceHolder INSTANCE = new ResourceHolder();

    public final GameController cache = new GameController(new KeyFilter());
}
