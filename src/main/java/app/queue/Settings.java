package app.queue;

import app.input.AnalogState;

/**
 * The input settings reached from several places: the analog controller state and the queue of
 * motion gesture to game key requests.
 */
public final class Settings {
    public static final AnalogState analog = AnalogState.instance;
    public static final RequestQueue requestQueue = new RequestQueue();

    private Settings() {
    }
}
