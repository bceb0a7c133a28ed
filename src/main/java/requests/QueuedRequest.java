package requests;

import app.input4.InputToGameKeyEventAction;
import collections.ObjectList;

/**
 * A queued request: the gestures of list stand for the game key action.
 */
public final class QueuedRequest {
    public final ObjectList list;
    public final InputToGameKeyEventAction action;

    public QueuedRequest(ObjectList list, InputToGameKeyEventAction action) {
        this.list = list;
        this.action = action;
    }
}
