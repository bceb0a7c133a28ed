package observer;

import app.event.CellPositionEvent;

/**
 * Told first, before the bus's listeners, when the race moves to another track cell.
 */
public interface CellObserver {
    void onCellPosition(CellPositionEvent event);
}
