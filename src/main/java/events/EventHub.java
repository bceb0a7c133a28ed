package events;

import collections.ObjectList;

/**
 * The listeners a race registered for display changes; the race screen takes each of them off the
 * display dispatcher when it cleans up, then empties the list.
 */
public final class EventHub {
    public static final EventHub instance = new EventHub();

    public final ObjectList listeners = new ObjectList();

    private EventHub() {
    }
}
