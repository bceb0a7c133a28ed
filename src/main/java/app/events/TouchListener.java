/*
 * Visitor that receives touch notifications as KeyEvent objects through onTouch.
 */
package app.events;

import app.pool.Visitor;

public interface TouchListener extends Visitor {

	public void onTouch(KeyEvent event);

}
