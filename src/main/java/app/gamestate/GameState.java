/*
 * Named game-state value; the static block builds the two shared states through
 * GameStateBase.createState, which counts each one it creates, and toString returns the name.
 */
package app.gamestate;

public final class GameState {
    public static final GameState NO_GAME_STATE;
    public static final GameState PLAYING_GAME_STATE;
    public final String name;

    static {
        NO_GAME_STATE = GameStateBase.createState("NO_GAME_STATE");
        PLAYING_GAME_STATE = GameStateBase.createState("PLAYING_GAME_STATE");
    }

    public GameState(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
