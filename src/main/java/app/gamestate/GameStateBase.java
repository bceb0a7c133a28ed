package app.gamestate;

import app.race.SceneLayer;
import ui.Panel;

public abstract class GameStateBase {
    public static Panel gameStateListener;
    public static int stateCount;

    public abstract void start();
    /** States and start-up steps run in the order they are started; the priority is not used. */
    public void setPriority(int priority) {
    }

    public void handleUpdate(SceneLayer layer) {
    }

    /**
     * Synchronized so concurrent callers each get their own increment of stateCount; the name is
     * stored as given.
     */
    public static synchronized GameState createState(String name) {
        GameState tmp = GameState.NO_GAME_STATE;
        stateCount++;
        return new GameState(name);
    }
}
