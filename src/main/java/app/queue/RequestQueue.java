/*
 * Collects queued requests: each enqueue call wraps the given list and key-event action in a
 * QueuedRequest and adds it to the requests list; enabled is always true.
 */
package app.queue;

import collections.ObjectList;
import graphics.color.Color;
import graphics.color.Colors;
import app.input4.InputToGameKeyEventAction;
import requests.QueuedRequest;

public final class RequestQueue {
    public final boolean enabled;
    public final ObjectList requests;

    public RequestQueue() {
        Color color = Colors.instance.value;
        this.enabled = true;

        this.requests = new ObjectList();
    }

    public final void enqueue(ObjectList list, final InputToGameKeyEventAction action) {
        this.requests.add(new QueuedRequest(list, action));
    }
}
