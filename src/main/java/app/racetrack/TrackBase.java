/*
 * A tile table whose seven fixed direction and center factories, indices 1 to 7, register
 * themselves in the shared tile table each time an instance is built. The start, finish and last
 * tiles are null until a subclass such as DefaultTrack sets them. isIntermediate treats any tile
 * other than the start or finish tile as intermediate.
 */
package app.racetrack;

import app.map.TileTable;

/**
 * Tile table holding the track's tile factories.
 */
public class TrackBase extends TileTable
{
    final public GridTileFactory
          northTile   = new  GridTileFactory ( 1 , 0 )
        , southTile   = new  GridTileFactory ( 2 , 0 )
        , eastTile    = new  GridTileFactory ( 3 , 0 )
        , westTile    = new  GridTileFactory ( 4 , 0 )
        , upTile      = new  GridTileFactory ( 5 , 0 )
        , downTile    = new  GridTileFactory ( 6 , 0 )
        , centerTile  = new  GridTileFactory ( 7 , 0 )
    ;

    public GridTileFactory
        startTile
    ;

    public GridTileFactory
        finishTile
    ;

    public GridTileFactory
        lastTile

    ;

    /**
     * Loading the class builds one instance, so slots 1 to 8 are filled before any track is made.
     */
    static
    {
        new TrackBase();
    }
    public TrackBase()
    {
        super (   );

        // registers itself in the shared tile table
        new GridTileFactory ( 8 , 0 );
    }


    /**
     * Compares by identity: on DefaultTrack, where start and finish are the same index-0 factory,
     * slot 0 gives false and the center tile gives true.
     */
    public final boolean
    isIntermediate
         (

             final GridTileFactory tileId

         )
    {

        return
                !

                    (

                            Boolean
                           .
                            valueOf
                         (

                             tileId == this.startTile

                         )

                            ||
                            Boolean
                          .
                            valueOf
                          (

                              tileId == this.finishTile

                          )

                    )

        ;
    }

    /** Whether a car drives on the tile: every tile but the start/finish (grass) tile. */
    public final boolean isDrivable(final GridTileFactory tileId)
    {
        return isIntermediate(tileId);
    }
}
