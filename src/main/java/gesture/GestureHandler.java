/*
 * Routes pointer motions to a consumer in batches held in two reusable lists. A press waits in
 * releaseQueue until the release arrives, and then press and release reach consumer.process
 * together. Any other motion goes alone through defaultQueue and also drops a waiting press.
 * Exceptions from the consumer are logged with the motion, and the list in use is cleared.
 */
package gesture;

import collections.ObjectList;
import logging.Logger;
import app.render.RenderState;
import pointer.PointerId;
import pointer.PointerIds;
import app.pool.Resource;
import app.racetrack.PathFinder;
import app.util.Texts;
import text.TextBuilder;

public final class GestureHandler
implements GestureListener
{
	public final Factory consumer;

	public final ObjectList defaultQueue = new ObjectList();
	
	public final ObjectList releaseQueue = new ObjectList();
	
	public GestureHandler(final Factory consumer)
	{
		Logger.log(new RenderState("Start", this, "Constructor"));	
		
		this.consumer = consumer;
	}
	
	/**
	 * Appends the release after any waiting presses, so a down followed by an up reaches the
	 * consumer as [down, up]; clearing afterwards readies the list for the next press.
	 */
	public final void dispatchRelease(final GestureEvent event)
	{
		final ObjectList queue = releaseQueue;
		try
		{			
		queue.add(event.motion);				
		consumer.process(queue);		
		queue.clear();
		}
		catch(final Exception e)
		{
			final TextBuilder builder = Texts.builder("Exception: ");
			
			builder.appendValue(event.motion);
			
			Logger.log(new RenderState(builder.toString(), this, "release", e));
			queue.clear();
		}
	}
	
	@Override
	
	public final void onGesture(final GestureEvent event)
	{
		try
		{		
		final PointerId motion = event.motion;
		final PointerIds ids = PointerIds.DEFAULT;
		final PointerId down = ids.down;			
		final ObjectList releaseQueue = this.releaseQueue;
		
		// a press is only queued; the matching release dispatches it
		if(motion == down)
		{
		releaseQueue.add(motion);
		
		return;
		}
		
		final PointerId up = ids.up;
			
		if(motion == up)
		{
		dispatchRelease(event);
		
		return;
		}
		
		// For down, move, up the consumer gets [move] and then only [up], because the
		// releaseQueue.clear() below drops the waiting down.
		final ObjectList queue = defaultQueue;
		
		queue.add(motion);	
		consumer.process(queue);		
		queue.clear();
		releaseQueue.clear();
		}
		catch(final Exception e)
		{
			final TextBuilder builder = Texts.builder("Exception: ");
			
			builder.appendValue(event.motion);
			
			Logger.log(new RenderState(builder.toString(), this, "onMotionGestureEvent", e));
			defaultQueue.clear();
		}		
	}	
	
	@Override
	
	public final void visit(Resource resource)
	{
		PathFinder.logException(this, "Not Implemented");
	}
}
