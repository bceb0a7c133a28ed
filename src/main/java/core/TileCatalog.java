package core;

import app.racetrack.TileFactory;
import app.scene2.AbstractGrid;
import app.track.TrackInfo;
import app.racetrack.MapVisitor;

/**
 * The tile factory of the race tracks: tileCount tile kinds, the grids made by factory.
 */
public final class TileCatalog implements TileFactory {
    public final int tileCount;
    public final TileFactory factory;

    public TileCatalog(int tileCount, TileFactory factory) {
        this.tileCount = tileCount;
        this.factory = factory;
    }

    @Override
    public AbstractGrid create(MapVisitor visitor, TrackInfo info) {
        return this.factory.create(visitor, info);
    }

    @Override
    public AbstractGrid createFor(TrackInfo config) {
        return this.factory.createFor(config);
    }
}
