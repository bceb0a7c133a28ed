package race;

import logging.Logger;
import screens.ScreenBase;

/**
 * Scenes shown together, drawn in order, so later scenes lie over earlier ones. kind tells the
 * groups apart.
 */
public final class SceneGroup extends ScreenBase {
    public final int kind;
    public final ScreenBase[] scenes;

    public SceneGroup(int kind, ScreenBase[] scenes) {
        this.kind = kind;
        this.scenes = scenes;
    }

    @Override
    public void paint(Logger g) {
        final ScreenBase[] scenes = this.scenes;
        for (int index = scenes.length - 1; index >= 0; --index) {
            scenes[index].paint(g);
        }
    }

    @Override
    public void paintOverlay(Logger g) {
        final ScreenBase[] scenes = this.scenes;
        for (int index = scenes.length - 1; index >= 0; --index) {
            scenes[index].paintOverlay(g);
        }
    }
}
