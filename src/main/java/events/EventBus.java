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
 * The list is also read as registry and queue; pending is a list of its own (the nodes that leave
 * the scene layer). Subclasses override a step under the name they know it by, so each name below
 * hands on to the next one and the last does the work.
 */
public class EventBus {
    public final int kind;
    public final ObjectList items = new ObjectList();
    public final ObjectList registry = this.items;
    public final ObjectList pending = new ObjectList();
    public final ObjectList queue = this.items;

    public EventBus(int kind) {
        this.kind = kind;
    }

    public void addListener(Visitor listener) {
        if (!this.items.contains(listener)) {
            this.items.add(listener);
        }
    }

    public void register(Visitor listener) {
        this.addListener(listener);
    }

    public void add(Visitor listener) {
        this.addListener(listener);
    }

    public void removeListener(Visitor listener) {
        this.detach(listener);
    }

    public void remove(Visitor listener) {
        this.removeListener(listener);
    }

    /** Takes the listener off this bus. */
    public void detach(Visitor listener) {
        this.items.remove(listener);
    }

    /** No bus takes this request. */
    public void unused(Visitor visitor) {
        this.unsupported(visitor);
    }

    public void unsupported(Visitor visitor) {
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

    public void fire(Resource event) {
        this.fireEvent(event);
    }

    public void dispatch(Resource event) {
        this.fireEvent(event);
    }

    public void dispatch(Resource event, Visitor listener) {
        this.dispatchTo(event, listener);
    }

    public void dispatchTo(Resource event, Visitor listener) {
        listener.visit(event);
    }

    /** Kind 1 buses override this step to hand their queued entries to the layer. */
    public void process(SceneLayer layer) {
        this.flush(layer);
    }

    public void flush(SceneLayer layer) {
        this.onEvent(layer);
    }

    public void onEvent(SceneLayer layer) {
    }

    public void clear() {
        this.flush();
    }

    public void flush() {
        this.clearListeners();
    }

    public void clearListeners() {
        this.clearAll();
    }

    public void clearAll() {
        this.items.clear();
    }
}
