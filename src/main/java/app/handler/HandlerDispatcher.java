/*
 * Event bus that delivers a handler event by casting the listener to HandlerListener and the event
 * to HandlerEvent, then calling onHandlerEvent; instance and INSTANCE are one object.
 */
package app.handler;

import events.EventBus;
import app.pool.Resource;
import app.pool.Visitor;

public final class HandlerDispatcher extends EventBus {
    public static final HandlerDispatcher instance = new HandlerDispatcher();
    public static final HandlerDispatcher INSTANCE = instance;

    public HandlerDispatcher() {
        super(0);
    }

    @Override
    public final void dispatch(Resource event, Visitor listener) {
        ((HandlerListener) listener).onHandlerEvent((HandlerEvent) event);
    }
}
