package minimaps;

import app.geometry.PointDelta;
import app.map.GeoMap;
import app.racetrack.TrackBase;
import logging.Logger;
import scene.entity.Rect2;

/**
 * The mini map (with the Mini Map option): the track's mini-map grid drawn MiniMap.CELL pixels a
 * cell at the offset given, road cells in light grey and the rest left out; MiniMap draws the
 * racers' markers over it.
 */
public final class MiniMapView extends Rect2 {
    public static final int ROAD = 0xFFC0C0C0;

    public final GeoMap map;
    public final PointDelta offset;

    public MiniMapView(GeoMap map, PointDelta offset) {
        super(map.layout.getColumns() * MiniMap.CELL, map.layout.getRows() * MiniMap.CELL);
        this.map = map;
        this.offset = offset;
        this.visible = true;
    }

    @Override
    public void draw(final Logger g) {
        final int columns = this.map.layout.getColumns();
        final int rows = this.map.layout.getRows();
        final TrackBase road = (TrackBase) this.map.tileSource;
        final int left = this.offset.getDx();
        final int top = this.offset.getDy();
        g.setColor(ROAD);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                if (this.map.grid.cells[row][column] != null
                        && road.isIntermediate(this.map.tileAt(this.map.grid.cells[row][column]))) {
                    g.fillRect(left + column * MiniMap.CELL, top + row * MiniMap.CELL, MiniMap.CELL, MiniMap.CELL);
                }
            }
        }
    }
}
