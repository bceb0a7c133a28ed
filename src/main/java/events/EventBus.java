package events;

import app.pool.Resource;
import app.pool.Visitor;
import app.race.SceneLayer;
import app.render.RenderState;
import collections.ObjectList;
import logging.Logger;

/**
 * Base of the event buses. Kind 0 and 2 buses hold listeners in items and hand each fired event to
 * every listener; kind 1 buses hold queued entries in items that process hands on to a scene layer.
 */
public class EventBus {
    public final int kind;
    public final ObjectList items = new ObjectList();

    public EventBus(int kind) {
        this.kind = kind;
    }

    public void addListener(Visitor listener) {
        if (!this.items.contains(listener)) {
            this.items.add(listener);
        }
    }

    public void removeListener(Visitor listener) {
        this.items.remove(listener);
    }

    /** No bus takes this request. */
    public void unused(Visitor visitor) {
        throw new UnsupportedOperationException();
    }

    /** Queues an entry for whoever drains this bus. */
    public void post(Object entry) {
        this.items.add(entry);
    }

    /** Hands the event to every listener, last registered first; a failing listener is logged. */
    public void fireEvent(Resource event) {
        ObjectList listeners = this.items;
        for (int index = listeners.size; --index >= 0;) {
            try {
                this.dispatch(event, (Visitor) listeners.items[index]);
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "fireEvent", e));
            }
        }
    }

    public void dispatch(Resource event, Visitor listener) {
        listener.visit(event);
    }

    /** Kind 1 buses override this to hand their queued entries to the layer. */
    public void process(SceneLayer layer) {
    }

    public void clear() {
        this.items.clear();
    }
}
