/*
 * A fixed table of 300 tile-factory slots, indexed through a map's cell index.
 */
package app.map;

import app.racetrack.GridTileFactory;

public class TileTable {
    public static final TileTable SHARED = new TileTable();
    public final GridTileFactory[] slots;

    public TileTable() {
        this.slots = new GridTileFactory[300];
    }
}
