package display;

import components.Component;

/**
 * The display a screen is shown on; repaint asks for a screen to be drawn again.
 */
public final class Display {
    public static final Display INSTANCE = new Display();

    public static void repaint(Component screen) {
        screen.repaint();
    }
}
