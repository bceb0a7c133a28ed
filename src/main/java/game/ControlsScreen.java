package game;

import app.help.HelpScreen;
import app.input.GameKeyInput;
import core.GameController;
import graphics.color.Color;

/**
 * The controls page: the game keys of a race with the inputs bound to each.
 */
public final class ControlsScreen extends HelpScreen {

    public ControlsScreen(Color background, Color text) {
        super(ControlsScreen.entries(), background, text);
    }

    /** One entry (label, game key) per game key of a race. */
    public static GameController[] entries() {
        final GameKeyInput keys = GameKeyInput.INSTANCE;
        return new GameController[] {
            new GameController("Accelerate", keys.keyUp),
            new GameController("Brake", keys.keyBrake),
            new GameController("Left", keys.keyLeft),
            new GameController("Right", keys.keyRight),
            new GameController("Fire", keys.keyFire),
            new GameController("Boost", keys.keyBoost),
            new GameController("Mine", keys.keyMine),
            new GameController("Missile", keys.keyMissile),
            new GameController("Pause", keys.keyPause),
        };
    }
}
