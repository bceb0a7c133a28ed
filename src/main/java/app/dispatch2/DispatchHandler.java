package app.dispatch2;

import collections.ObjectList;
import events.EventBus;
import app.race.SceneLayer;
import scene.entity.RenderableNode;

public final class DispatchHandler extends EventBus {
    /**
     * Shared instance; the superclass gets 1 here, while the other buses shown pass 0.
     */
    public static final DispatchHandler instance = new DispatchHandler();

    public DispatchHandler() {
        super(1);
    }

    @Override
    public final void onEvent(SceneLayer e) {
        ObjectList l = this.items;
        // Only a size of zero or less returns normally; clearing here resets a list already seen
        // as empty.
        if (l.size <= 0) {
            l.clear();
            return;
        }
        // Only an empty queue is handled; a queued entry is rejected.
        if ((RenderableNode) l.elements[0] == null)
            throw null;
        throw new ClassCastException();
    }
}
