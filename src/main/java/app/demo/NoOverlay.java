package app.demo;

import app.gamestate.GameStateBase;

/**
 * The race overlay without pickups: nothing to update each frame.
 */
public final class NoOverlay extends GameStateBase {
    public static final NoOverlay INSTANCE = new NoOverlay();

    private NoOverlay() {
    }

    @Override
    public void start() {
    }

    @Override
    public void setPriority(int priority) {
    }
}
