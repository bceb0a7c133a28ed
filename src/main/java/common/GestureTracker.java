package common;

import geometry.Bounds;
import geometry.Motion;
import gesture.EventPool;
import gesture.GestureDispatcher;

/**
 * The stroke state of one pointer: where the current stroke started (start), its last point
 * (last), the shared empty marker both hold between strokes, the motion between two points, the
 * pool of this pointer's gesture events and the dispatcher they are sent through.
 */
public final class GestureTracker {
    public final int id;
    public final Object empty = new Bounds();
    public Object start = empty;
    public Object last = empty;
    public final Object motion = new Motion();
    public final Object pool = new EventPool(0);
    public final Object dispatcher = GestureDispatcher.INSTANCE;

    public GestureTracker(int id) {
        this.id = id;
    }
}
