/*
 * Event bus that mirrors its listeners in its own list: addListener, removeListener and clear
 * update that list and the base bus together. fireEvent first resets every mirrored entry as a
 * RenderableNode, logging each failure and moving on, then passes the event to the base bus.
 * dispatch resets a listener by casting it to AbstractSprite.
 */
package app.listeners;

import collections.ObjectList;
import events.EventBus;
import logging.Logger;
import app.pool.Resource;
import app.pool.Visitor;
import app.render.RenderState;
import scene.entity.RenderableNode;
import app.scene2.AbstractSprite;

public final class ListenerDispatcher extends EventBus {
    public static final ListenerDispatcher instance = new ListenerDispatcher();
    public final ObjectList listeners = new ObjectList();

    public ListenerDispatcher() {
        super(0);
    }

    @Override
    public final void fireEvent(Resource event) {
        ObjectList listeners = this.listeners;
        int i = listeners.size;
        while (true) {
            // Counts down from size, visiting the last entry first; an empty list goes straight to
            // the base fireEvent.
            if (--i >= 0) {
                // Reset every tracked node before the regular dispatch.
                try {
                    RenderableNode node = (RenderableNode) listeners.elements[i];
                    // An event that is not a ListenerEvent fails this cast for each entry, is
                    // logged below, and the base fireEvent still runs.
                    ListenerEvent listenerEvent = (ListenerEvent) event;
                    node.reset();
                }
                catch (Exception e) {
                    Logger.warn(new RenderState("Exception", this, "fireEvent", e));
                }
            } else {
                super.fireEvent(event);
                return;
            }
        }

    }

    @Override
    public final void dispatch(Resource event, Visitor listener) {
        ListenerCallback callback = (ListenerCallback) listener;
        // These casts are not caught, so a wrong listener or event type propagates to the caller.
        ListenerEvent listenerEvent = (ListenerEvent) event;
        ((AbstractSprite) callback).reset();
    }

    @Override
    public final void clear() {
        this.listeners.clear();
        super.clear();
    }

    /** Removes the listener from the listeners list as well as from the bus. */
    @Override
    public final void removeListener(Visitor listener) {
        this.listeners.remove(listener);
        super.removeListener(listener);
    }

    @Override
    public final void addListener(Visitor listener) {
        this.listeners.append(listener);
        super.addListener(listener);
    }
}
