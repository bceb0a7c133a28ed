package app.state2;

import app.gamestate.GameStateBase;

import app.geo.DualBuffer;

public final class SharedGameState extends GameStateBase {

    /**
     * The single shared game state; holderState is created once, together with the instance.
     */
    public static final SharedGameState INSTANCE = new SharedGameState();

    public final DualBuffer holderState = new DualBuffer(0);

    /** A new track starts: its start and finish nodes are found again, so both lists are emptied. */
    @Override
    public void start() {
        this.holderState.first.clear();
        this.holderState.second.clear();
    }

    /** The shared path set has no priority among states; the value is not kept. */
    @Override
    public void setPriority(int priority) {
    }

}
