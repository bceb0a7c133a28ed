/*
 * Resource wrapping any value, delivered to HandlerListener.onHandlerEvent by HandlerDispatcher.
 */
package app.handler;

import app.pool.Resource;

public final class HandlerEvent extends Resource {
    public HandlerEvent(Object value) {
        super(value);
    }
}
