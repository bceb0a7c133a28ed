/*
 * A pooled event that pairs a pointer id, fixed for the object's life, with current and previous
 * bounds that stay public and mutable.
 */
package gesture;

import geometry.Bounds;
import pointer.PointerId;
import app.pool.ObjectPool;
import app.pool.Resource;
import text.TextBuilder;

public final class GestureEvent
extends Resource
{
	public final PointerId motion;
	
	public Bounds current;
	
	public Bounds previous;
	
	public GestureEvent(final ObjectPool pool, final PointerId motion)
	{
		super(pool);
		
		this.motion = motion;
	}
	
	@Override
	
	public final String toString()
	{
		// Builds text of the form "<motion> Current: <bounds> Previous: <bounds> hashcode: <n>".
		final TextBuilder builder = new TextBuilder();
		
		builder.appendValue(motion);
		builder.appendText(" Current: ");
		builder.appendValue(current);
		builder.appendText(" Previous: ");
		builder.appendValue(previous);
		builder.appendText(" hashcode: ");
		builder.appendNumber(hashCode());
		
		return builder.toString();
	}
}
