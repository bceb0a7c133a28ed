/*
 * Delivers gesture events like EventDispatcher, but through a shared INSTANCE; dispatch casts both
 * arguments and calls onGesture.
 */
package gesture;

import events.EventBus;
import app.pool.Resource;
import app.pool.Visitor;

public final class GestureDispatcher extends EventBus
{
	public static final GestureDispatcher INSTANCE = new GestureDispatcher();
	
	public GestureDispatcher()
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
