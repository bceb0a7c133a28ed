/*
 * Preallocates one GestureEvent slot per pointer id and returns the slot for a given id, so events
 * are reused instead of created per gesture. The constructor fills every slot through an
 * ObjectFactory, and obtain finds an id's slot by subtracting POOL_OFFSET.
 */
package gesture;

import collections.CircularIndex;
import core.ObjectFactory;
import input.KeyTable;
import pointer.PointerId;
import pointer.PointerIds;
import app.pool.ObjectPool;

public final class EventPool
{
	public static final int POOL_OFFSET = PointerIds.DEFAULT.range.base;
	
	public final ObjectPool pool = new ObjectPool(KeyTable.DEFAULT.size - 1 - POOL_OFFSET);
	
	public EventPool(final int kind)
	{
		final ObjectFactory factory = new ObjectFactory(pool, kind);
		
		final CircularIndex cursor = (CircularIndex) pool.cursor;
		
		// Leaves the cursor at slot 0 for later reads; the fill loop below indexes the buffer
		// directly.
		cursor.moveTo(0);
		
		final int capacity = ((CircularIndex) pool.cursor).capacity;
		
		// every slot of the pool is filled up front
		for(int index = 0; index < capacity; ++index)
		
		((Object[]) pool.buffer)[index] = factory.create();
	}
	
	public synchronized final GestureEvent obtain(final PointerId id)
	{
		// With an offset of 3, an id whose index is 5 reads slot 2; an index below the offset
		// gives a negative slot and throws.
		return (GestureEvent) ((Object[]) pool.buffer)[id.index - POOL_OFFSET];
	}
}
