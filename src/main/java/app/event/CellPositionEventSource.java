/*
 * Broadcasts CellPositionEvent objects through one shared source. fireEvent first calls each
 * CellObserver in its own listeners list, from last to first. Then it hands the event to the
 * EventBus base, whose targets receive it as CellPositionListener through dispatchTo.
 * clearListeners empties both the local list and the base's.
 */
package app.event;

import app.pool.Resource;
import app.pool.Visitor;
import app.render.RenderState;
import events.EventBus;
import collections.ObjectList;
import logging.Logger;
import observer.CellObserver;

public final class CellPositionEventSource extends EventBus {
    public final ObjectList listeners;
    public static final CellPositionEventSource INSTANCE;

    static {
        INSTANCE = new CellPositionEventSource();
    }

    public CellPositionEventSource() {
        super(0);
        this.listeners = new ObjectList();
    }

    @Override
    public final void fireEvent(Resource event) {
        int remaining;
        // listeners are notified from the last one to the first
        for(remaining = this.listeners.size; true; --remaining) {
            // For a size of 3 the loop visits indices 2, 1 and 0, then stops when remaining
            // reaches 0. An empty list notifies no one.
            int index = remaining + -1;
            if(remaining <= 0) {
                break;
            }

            // A failing observer is logged and the loop goes on, so the observers before it in the
            // list still get the event.
            try {
                ((CellObserver)this.listeners.get(index)).onCellPosition(((CellPositionEvent)event));
            }
            catch(Exception exception) {
                Logger.write(new RenderState("Exception", this, "fireEvent", exception));
            }
        }

        // Base-class delivery starts only after every local observer has run or failed.
        super.fireEvent(event);
    }

    /**
     * Casts both arguments, so the event must be a CellPositionEvent and the target a
     * CellPositionListener.
     */
    @Override
    public final void dispatchTo(Resource event, Visitor target) {
        ((CellPositionListener)target).onPositionChanged(((CellPositionEvent)event));
    }

    @Override
    public final void clearListeners() {
        this.listeners.clear();
        super.clearListeners();
    }

    @Override
    public final void removeListener(Visitor listener) {
        throw null;
    }
}
