package app.event;

import collections.ObjectList;

/**
 * The events waiting to be handled, oldest first. enqueue adds one; poll takes the oldest.
 */
public final class EventQueue {
    private static final EventQueue INSTANCE = new EventQueue();

    public final ObjectList events = new ObjectList();

    public static EventQueue instance() {
        return INSTANCE;
    }

    public synchronized void enqueue(PendingEvent event) {
        this.events.add(event);
    }

    /** The oldest waiting event, or null when none waits. */
    public synchronized PendingEvent poll() {
        if (this.events.size == 0) {
            return null;
        }
        return (PendingEvent) this.events.removeAt(0);
    }

    public synchronized int size() {
        return this.events.size;
    }
}
