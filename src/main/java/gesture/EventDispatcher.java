/*
 * Delivers a gesture event to a listener: dispatch casts the visitor to GestureListener and the
 * resource to GestureEvent, then calls onGesture.
 */
package gesture;

import events.EventBus;
import app.pool.Resource;
import app.pool.Visitor;

public final class EventDispatcher extends EventBus
{
	public static final int ZERO_INDEX;
	
	static
	{
		ZERO_INDEX = 0;
		new EventDispatcher();
	}
	
	public EventDispatcher()
	{
		super(0);
	}
	
	@Override
	
	public final void dispatch(Resource resource, Visitor visitor)
	{
		GestureListener listener = (GestureListener) visitor;
		listener.onGesture((GestureEvent) resource);
	}
}
