package app.demo;

import app.render.RenderState;
import logging.Logger;

/**
 * What happened last in the race screen, for whoever watches it: a state change of a race that is
 * played (not a demo), or the end of the game.
 */
public final class RaceEvents {
    public static final RaceEvents INSTANCE = new RaceEvents();

    public static final String STATE_CHANGED = "State Changed";
    public static final String GAME_ENDED = "Game Ended";

    public String last = "";
    public int count;

    private RaceEvents() {
    }

    public synchronized void post(String event) {
        this.last = event;
        this.count++;
        Logger.log(new RenderState(event, this, "post"));
    }

    public synchronized void reset() {
        this.last = "";
        this.count = 0;
    }
}
