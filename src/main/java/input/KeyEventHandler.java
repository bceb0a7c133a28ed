/*
 * Base for visitors that take key events; handle only forwards to the subclass's handleEvent.
 */
package input;

import app.input4.InputToGameKeyEventAction;
import app.pool.Visitor;

public abstract class KeyEventHandler implements Visitor {

    abstract public void handleEvent(InputToGameKeyEventAction event);

    public final void handle(InputToGameKeyEventAction event) {
        handleEvent(event);
    }
}
