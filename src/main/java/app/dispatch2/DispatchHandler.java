/*
 * Shared event bus whose scene-layer callback accepts only an empty item list: with no items it
 * clears the list and returns, and any queued item ends the call with an exception.
 */
package app.dispatch2;

import collections.ObjectList;
import events.EventBus;
import app.race.SceneLayer;
import scene.entity.RenderableNode;

public final class DispatchHandler extends EventBus {
    public static final DispatchHandler instance = new DispatchHandler();

    public DispatchHandler() {
        super(1);
    }

    @Override
    public final void onEvent(SceneLayer layer) {
        ObjectList items = this.items;
        if (items.size <= 0) {
            items.clear();
            return;
        }
        // Only an empty queue is handled; a queued entry is rejected.
        if ((RenderableNode) items.elements[0] == null)
            throw null;
        throw new ClassCastException();
    }
}
