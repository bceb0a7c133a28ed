/*
 * A Visitor that also takes gesture events; both dispatchers cast their visitor to this type.
 */
package gesture;

import app.pool.Visitor;

public interface GestureListener extends Visitor
{
	public void onGesture(GestureEvent event);	
}
