/*
 * Visitor that receives click notifications as KeyEvent objects through onClick.
 */
package app.events;

import app.pool.Visitor;

public interface ClickListener extends Visitor {

	public void onClick(KeyEvent event);

}
