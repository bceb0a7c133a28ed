package events;

import app.events.ListenerHub;

/**
 * The hub single key events are dispatched on: the game keys' ListenerHub (its listeners get onKey).
 */
public final class EventHub {
    public static final ListenerHub INSTANCE = ListenerHub.INSTANCE;
    public static final ListenerHub instance = INSTANCE;

    private EventHub() {
    }
}
