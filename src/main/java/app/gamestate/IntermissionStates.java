package app.gamestate;

/**
 * The states between two races: ended (the race is over and the results are recorded), then the
 * results list and the continue prompt, which the race screen shows in turn.
 */
public final class IntermissionStates {
    public static final IntermissionStates INSTANCE = new IntermissionStates();

    public final GameState ended = GameStateBase.createState("END_RACE_GAME_STATE");
    public final GameState results = GameStateBase.createState("RESULTS_GAME_STATE");
    public final GameState continuing = GameStateBase.createState("CONTINUE_GAME_STATE");

    private IntermissionStates() {
    }
}
