package app.state2;

import app.gamestate.GameStateBase;

import app.geo.DualBuffer;

public final class SharedGameState extends GameStateBase {

    /**
     * The single shared game state; holderState is created once, together with the instance.
     */
    public static final SharedGameState INSTANCE = new SharedGameState();

    public final DualBuffer holderState = new DualBuffer(0);

}
