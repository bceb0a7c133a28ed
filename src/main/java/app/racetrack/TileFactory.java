/*
 * Builds a track's main grid from a visitor and track data, and its mini-map grid.
 */
package app.racetrack;

import app.scene2.AbstractGrid;
import app.track.TrackInfo;

public interface TileFactory
{
    AbstractGrid        create     ( MapVisitor visitor, TrackInfo info );

    AbstractGrid        createFor  ( TrackInfo config );
}
