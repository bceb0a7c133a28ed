package core;

import app.pool.ObjectPool;
import gesture.GestureEvent;
import pointer.PointerId;
import pointer.PointerIds;

/**
 * Makes the objects a pool is filled with. Kind 0 (the gesture event pool) makes one GestureEvent
 * per pointer motion, in id order from PointerIds.BASE, so slot i of the pool holds the event of
 * motion id BASE + i.
 */
public final class ObjectFactory {
    public final ObjectPool pool;
    public final int kind;
    public int count;

    public ObjectFactory(ObjectPool pool, int kind) {
        this.pool = pool;
        this.kind = kind;
    }

    public Object create() {
        final PointerId id = PointerIds.INSTANCE.get(PointerIds.BASE + this.count++);
        return new GestureEvent(this.pool, id);
    }
}
