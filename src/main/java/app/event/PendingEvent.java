package app.event;

import app.pool.Resource;

/**
 * A pooled event about a scene node that was just added: target is the node.
 */
public final class PendingEvent extends Resource {
    public Object target;

    public PendingEvent() {
        super(null);
    }

    @Override
    public String toString() {
        return "PendingEvent: " + this.target;
    }
}
