/*
 * An event bus that hands each key event to every KeyEventHandler in handlers, from the last added
 * to the first, and then passes it on to the base EventBus dispatch.
 */
package input;

import app.input4.InputToGameKeyEventAction;
import collections.ObjectList;
import events.EventBus;
import logging.Logger;
import app.pool.Resource;
import app.pool.Visitor;
import app.render.RenderState;

public final class KeyEventDispatcher extends EventBus {

    public final static KeyEventDispatcher instance = new KeyEventDispatcher();

    public final ObjectList handlers = new ObjectList();

    public KeyEventDispatcher() {
        super(0);
    }

    @Override
    public final void fireEvent(Resource event) {
        final ObjectList handlers = this.handlers;

        int index = handlers.size;

        while (--index >= 0) {
            // Each handler runs in its own try, so an exception in one handler is logged and the
            // remaining handlers still get the event.
            try {
                KeyEventHandler handler = (KeyEventHandler) handlers.items[index];
                handler.handleEvent((InputToGameKeyEventAction) event);
            } catch (Exception cause) {
                final String message = "Exception";
                Logger.warn(new RenderState(message, this, "fireEvent", cause));
            }
        }

        super.fireEvent(event);
    }

    @Override
    public final void dispatchTo(Resource event, Visitor visitor) {
        // The visitor must be a KeyEventHandler and the event an InputToGameKeyEventAction;
        // anything else throws ClassCastException.
        KeyEventHandler handler = (KeyEventHandler) visitor;
        handler.handleEvent((InputToGameKeyEventAction) event);
    }

    @Override
    public final void unsupported(Visitor visitor) {
        throw new NullPointerException();
    }
}
