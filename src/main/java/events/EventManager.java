package events;

import app.render.RenderState;
import collections.ObjectList;
import logging.Logger;

/**
 * Hands node creation and deletion events to the listeners that asked for them.
 */
public final class EventManager {

    public static final EventManager INSTANCE = new EventManager();

    /** Receives the node events. */
    public interface Listener {
        void onNodeEvent(NodeEvent event);
    }

    public final ObjectList listeners = new ObjectList();

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Each listener gets the event, last added first; a failing listener is logged. */
    public void dispatch(NodeEvent event) {
        for (int i = listeners.size; --i >= 0;) {
            try {
                ((Listener) listeners.get(i)).onNodeEvent(event);
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "dispatch", e));
            }
        }
    }

    public void fire(NodeEvent event) {
        dispatch(event);
    }
}
