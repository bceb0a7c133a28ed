/*
 * A tile factory tagged with an index and a kind that builds the track's main and mini-map grids
 * as TileMaps. Any factory whose kind is not 1 registers itself in the shared tile table at its
 * index when built, which is how visit and TrackBase find tiles by id.
 */
package app.racetrack;

import app.map.TileTable;
import app.pool2.ObjectPool;
import app.road.IntersectionTile;
import app.scene2.AbstractGrid;
import app.scene2.TileMap;
import app.timing.IntegerCache;
import app.track.TrackInfo;
import sprite.Sprite;

public final class GridTileFactory implements TileFactory
{
    public final int
        kind
    ;
    public final int
        index
    ;

    /**
     * Kind 0 prints the index, so 7 gives "7"; other kinds use Object's default text.
     */
    public String  toString()
    {
        switch  ( this.kind )
        {
            case    0
                :
                    return
                        IntegerCache
                       .INSTANCE
                       .getBoxed( this.index )
                      .toString ()
                    ;
            default :
                return
                        super
                       .toString()
               ;
        }
    }

    public GridTileFactory(

              int index
        , int kind

    ) {
        this.kind = kind;
        switch( kind ) {

            case 1 :
                this.index = index;
                break;
            default:
                this.index = index;
                // Integer.MIN_VALUE skips registration; any other index must fit the slots array
                // or an ArrayIndexOutOfBoundsException is thrown, and a later factory at the same
                // index replaces this one.
                if ( this.index != Integer.MIN_VALUE )
                {
                    TileTable.SHARED.slots
                        [this.index] = this;
                }
                break;
        }
    }


    /**
     * The palettes come from the IntersectionTile in ObjectPool at the visitor's mapKey, which
     * must be an Integer. Sizes are given in cells, then in pixels: a 10 by 8 layout with 32 by 32
     * tiles gives 10 columns, 8 rows and 320 by 256 pixels.
     */
    @Override
    public AbstractGrid create( MapVisitor visitor, TrackInfo info )
    {
        return
            new
                TileMap(

                    info.tag,
                    info.layout,

                    ((IntersectionTile) ObjectPool.INSTANCE
                        .slots[((Integer) visitor.mapKey).intValue()]).palettes,
                        info.layout[0].length, info.layout.length,
                    info.layout[0].length * info.tileWidth, info.layout.length * info.tileHeight,
                    this.index

                )
   ;
    }

    /**
     * The mini map grid: the track's cells, one per layout cell, with no tiles of its own to draw
     * (its range is 0).
     */
    public AbstractGrid createFor( TrackInfo mapInfo )
    {
        return
            new
                TileMap(

                    mapInfo.tag,
                    mapInfo.layout,

                    new Sprite[0],
                        mapInfo.layout[0].length, mapInfo.layout.length,
                    mapInfo.layout[0].length * mapInfo.tileWidth, mapInfo.layout.length * mapInfo.tileHeight,
                    0

                )
        ;
    }

}
