package base;

import app.engine.Engine;
import components.Component;

/**
 * Shows one screen at a time in the game's view: the GL renderer's frame loop paints the screen
 * shown here every frame.
 */
public final class ScreenHost {
    public Component current;

    public void show(Component screen) {
        this.current = screen;
        Engine.instance.screen.view = screen;
    }
}
