package app.event;

import app.pool.ObjectPool;

/**
 * The pool of PendingEvents: cache hands them out in turn (next()), so an event is reused once
 * the pool has gone round.
 */
public final class EventPool {
    public static final EventPool instance = new EventPool(64);

    public final ObjectPool cache;

    public EventPool(int size) {
        this.cache = new ObjectPool(size);
        final Object[] events = (Object[]) this.cache.buffer;
        for (int index = events.length; --index >= 0;) {
            events[index] = new PendingEvent();
        }
    }
}
