package events;

import app.events.Dispatcher;

/**
 * Where input listeners register: the dispatcher of the game-key buses.
 */
public final class ListenerRegistry {
    public static final Dispatcher INSTANCE = Dispatcher.INSTANCE;

    private ListenerRegistry() {
    }
}
