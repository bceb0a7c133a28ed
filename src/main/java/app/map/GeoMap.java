package app.map;

import app.racetrack.GridTileFactory;
import app.scene2.AbstractGrid;
import app.timing.IntegerCache;
import gesture.Factory;
import graphics.color.Color;

/**
 * Maps grid cells to tile factories. A layout value indexes cellIndex, and that entry indexes a
 * tile table.
 */
public class GeoMap {
    public final TileTable tiles;
    public final AbstractGrid layout;
    /** The same layout, under the name TileMap reads. */
    public final AbstractGrid node;
    /** The layout again, as the AI racers read it (the map node they stay on). */
    public final AbstractGrid map;
    public final int[] cellIndex;
    public final CellGrid grid;
    /** The same grid, under the name the race builder uses. */
    public final CellGrid cellGrid;
    public final Color widthConfig;
    public final Color heightConfig;
    public final Factory rowFactory;
    public final TileTable tileSource;

    static {
        // the result is discarded; only the shared cache is touched
        IntegerCache.INSTANCE.getBoxed(20);
    }

    public GeoMap(int[] tileIndices, AbstractGrid tileLayer, Color widthConfig, Color heightConfig, Factory rowFactory, Factory positionFactory, TileTable tileTable) {
        // Lookups always use the shared table. The tileTable argument is only kept in tileSource.
        this.tiles = TileTable.SHARED;
        this.cellIndex = tileIndices;
        this.layout = tileLayer;
        this.node = tileLayer;
        this.map = tileLayer;
        this.heightConfig = heightConfig;
        this.widthConfig = widthConfig;
        this.rowFactory = rowFactory;
        // The factory gets this map before tileSource is assigned, so at this point only the
        // fields set above are filled.
        this.grid = (CellGrid) positionFactory.create(this);
        this.cellGrid = this.grid;
        this.tileSource = tileTable;
    }

    public final GridTileFactory tileAt(GridCell gridCell) {
        int column = gridCell.column;
        int row = gridCell.row;
        TileTable tileTable = this.tiles;
        AbstractGrid tileLayer = this.layout;
        int cell = tileLayer.getCell(column, row);
        // Negative layout values are resolved through the layout first. The result must index
        // cellIndex, and that entry must be below 300.
        if (cell < 0) {
            cell = tileLayer.lookupValue(cell);
        }
        return tileTable.slots[this.cellIndex[cell]];
    }

    /** tileAt under the racers' name. */
    public final GridTileFactory typeAt(GridCell gridCell) {
        return tileAt(gridCell);
    }
}
