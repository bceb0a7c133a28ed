package base;

import components.Component;

/**
 * Shows one screen at a time in the game's view.
 */
public final class ScreenHost {
    public Component current;

    public void show(Component screen) {
        this.current = screen;
    }
}
