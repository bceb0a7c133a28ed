/*
 * Creates the cell grid for a map and caches one grid per tile-layout id in a static table, so
 * that maps with the same layout id share one grid. Each call logs whether it reused a grid or
 * created a new one.
 */
package app.map;

import logging.Logger;
import app.render.RenderState;
import app.scene2.AbstractGrid;
import text.TextBuilder;
import gesture.Factory;
import java.util.Hashtable;

public final class PositionFactory extends Factory {
    /**
     * Static, so it is shared by every factory instance; this class only adds entries and never
     * removes them.
     */
    public static final Hashtable instances = new Hashtable();

    public PositionFactory() {
        super(6, false);
    }

    @Override
    public final CellGrid create(GeoMap geoMap) {
        AbstractGrid abstractGrid = geoMap.layout;
        Hashtable hashtable = instances;
        CellGrid cellGrid = (CellGrid) hashtable.get(abstractGrid.id);
        Integer num = abstractGrid.id;
        // On a hit, the cached grid is returned even if it was built from a different map, as long
        // as the layout id matches.
        if (cellGrid != null) {
            TextBuilder builder = new TextBuilder();
            builder.appendText("Reusing GeographicMapCellPositionFactory for TileLayer: ");
            builder.appendValue(num);
            String message = builder.toString();
            Logger.write(new RenderState(message, this, "getInstance"));
            return cellGrid;
        }
        TextBuilder builder = new TextBuilder();
        builder.appendText("Creating GeographicMapCellPositionFactory for TileLayer: ");
        builder.appendValue(num);
        String message = builder.toString();
        Logger.write(new RenderState(message, this, "getInstance"));
        CellGrid newGrid = new CellGrid(geoMap);
        // Keyed by the layout id, so any later map whose layout has this id gets this same grid.
        hashtable.put(num, newGrid);
        return newGrid;
    }
}
