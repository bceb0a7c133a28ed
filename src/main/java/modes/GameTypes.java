package modes;

import app.modes.ModeSet;
import view.Mode;

/**
 * The game types, as the race builder asks for them: primary is the demo, where the AI drives
 * the player's car (see app.modes.ModeSet).
 */
public final class GameTypes {
    public static final GameTypes INSTANCE = new GameTypes();

    public final Mode primary = ModeSet.INSTANCE.demo;

    private GameTypes() {
    }
}
