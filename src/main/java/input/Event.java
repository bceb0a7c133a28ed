package input;

import app.events.KeyEvent;
import scene.entity.ManagedNode;

/**
 * The action a key code stands for while racing, kept per key code in the race screen's handler
 * table. A digital key fires it with the node it acts on; an analog input (tilt, stick) fires it
 * with the binding it came through and a signed value. The base does nothing, so EMPTY fills the
 * key codes that have no action.
 */
public class Event {
    /** The action of key codes that do nothing. */
    public static final Event EMPTY = new Event();
    public static final Event INSTANCE = EMPTY;
    public static final Event DEFAULT = EMPTY;

    public Event() {
    }

    /** A digital key is down: the action is performed on the node. */
    public void fire(ManagedNode node) {
        this.perform(node);
    }

    public void perform(ManagedNode node) {
        this.dispatchEvent(node);
    }

    public void dispatchEvent(ManagedNode node) {
    }

    /** An analog input reached the action through binding with value (signed). */
    public void fireAnalog(ManagedNode node, KeyEvent binding, int value) {
        this.handleEvent(node, this, value);
    }

    public void handleEvent(ManagedNode node, Event event, int value) {
    }
}
