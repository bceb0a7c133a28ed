/*
 * Default track: start and finish share one index-0 factory, and the last tile is the center tile.
 */
package app.racetrack;

import app.timing.IntegerCache;

public final class DefaultTrack extends TrackBase
{
    public static final DefaultTrack INSTANCE

        = new DefaultTrack ()
    ;


    public DefaultTrack()
    {
        // The kind-0 constructor registers this factory in shared slot 0, replacing any earlier
        // entry.
        this.startTile

            = this

           .finishTile
            = new GridTileFactory(
                  IntegerCache.INSTANCE
                 .getBoxed( 0 ), 0
            );

        this.lastTile = this.centerTile;
    }
}
