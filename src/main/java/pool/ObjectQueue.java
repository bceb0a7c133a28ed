/*
 * Hands out buffered objects in rotation: next reads the slot at the cursor and advances it, and
 * take, acquire and obtain all return next(). The fields are untyped, so next needs an Object[]
 * buffer and a CircularIndex cursor.
 */
package pool;

import android.os.Handler;
import collections.CircularIndex;
import gesture.Factory;
import game.scene.RenderNode;
import scene.Scheduler;
import tasks.Runner;

public abstract class ObjectQueue
{
	public Object buffer;      
	
	public Object cursor;		
	
	public ObjectQueue() { }
	
	/**
	 * Synchronized so that reading a slot and advancing the cursor act as one step across threads.
	 */
	public synchronized Object next()
	{	
		Object[] buffer = (Object[]) this.buffer;
		
		CircularIndex cursor = (CircularIndex) this.cursor;
		
		Object data = buffer[cursor.index];
		
		cursor.next();
		
		return data;
	}
	
	public final Object take()
	{
		return next();
	}
	
	/** = next(); the name the pickup drops use. */
	public final Object acquire()
	{
		return next();
	}

	public final Object obtain()
	{
		return next();
	}
	
	public ObjectQueue(String cursor, String buffer)
	{
		this.cursor = cursor;
		this.buffer = buffer;
	}
	
	public ObjectQueue(RenderNode node, Factory factory, Factory secondFactory)
	{
		// Android's Handler constructor needs a Looper on the calling thread, so this constructor
		// must run on such a thread.
		new Handler();
		
		Runner runner = new Runner(this, factory);
		
		// The scene root the queue draws is the node it is given.
		cursor = node;
		buffer = new Scheduler(runner);
	}
}
