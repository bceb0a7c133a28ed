/*
 * Carries a change of a racer's grid cell. The event is a pooled Resource whose parent racer is
 * also kept as key. Its geoPosition starts null and is filled in after construction.
 */
package app.event;

import app.map.GridCell;
import app.pool.Resource;
import app.race.RaceScreen;
import text.TextBuilder;

public final class CellPositionEvent extends Resource {

    public GridCell geoPosition;

    /** The racer whose cell changed (the payload), under the name TileMap compares. */
    public final RaceScreen key;

    public CellPositionEvent(RaceScreen parent) {
        super(parent);
        this.key = parent;
        this.geoPosition = null;
    }

    @Override
    public final String toString() {
        TextBuilder builder = new TextBuilder();
        builder.append("CellPositionEvent: ");
        builder.append("\nGeographicMapCellPosition: ");
        // The cell is the only content toString prints; it shows whatever appendObject makes of a
        // null cell before one is set.
        builder.appendObject(this.geoPosition);
        return builder.toString();
    }
}
