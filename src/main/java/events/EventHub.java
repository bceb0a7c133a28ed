package events;

import app.events.GroupOne;

/**
 * Where key presses are dispatched: the press bus of the game keys.
 */
public final class EventHub {
    public static final GroupOne INSTANCE = GroupOne.INSTANCE;

    private EventHub() {
    }
}
