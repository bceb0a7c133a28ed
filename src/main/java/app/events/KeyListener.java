/*
 * Visitor that receives key events through onKey. ListenerHub.dispatchTo casts its targets to this
 * type.
 */
package app.events;

import app.pool.Visitor;

public interface KeyListener extends Visitor {

	public void onKey(KeyEvent event);

}
