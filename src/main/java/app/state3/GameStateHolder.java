package app.state3;

import text.TextBuilder;

import app.gamestate.GameState;

import logging.Logger;

import app.render.RenderState;

// Holds the current game state and logs every transition.
public final class GameStateHolder {
    public static final GameStateHolder INSTANCE = new GameStateHolder();

    /**
     * Holds NO_GAME_STATE until the first setCurrentState call.
     */
    public GameState currentState = GameState.NO_GAME_STATE;

    // log the transition, then replace the current state
    public final void setCurrentState(GameState newState) {
        TextBuilder builder = new TextBuilder();
        builder.append("Current GameState: ");
        builder.appendValue(newState);
        String message = builder.toString();
        // Logged before the assignment, so currentState still holds the old state here.
        Logger.warn(new RenderState(message, this, "setCurrentGameState"));
        currentState = newState;
    }
}
