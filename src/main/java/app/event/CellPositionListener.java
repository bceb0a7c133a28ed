/*
 * Callback that a target implements to receive CellPositionEvent objects through dispatchTo.
 */
package app.event;

import app.pool.Visitor;

public interface CellPositionListener extends Visitor {
    void onPositionChanged(CellPositionEvent event);
}
