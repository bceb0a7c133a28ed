/*
 * Carries one track's settings and, in its visitor form, sorts grid cells into start, end and
 * intermediate lists while the grid is walked. The config form keeps a map key, tile data, two
 * colors and tile ids. The visitor form keeps game state, the race track map, a layout grid and a
 * DualBuffer, and takes its tile ids from the track's center and last tiles. visit works only on
 * the visitor form, because it casts mapKey to GeoMap, grid to int[][] and listeners to
 * DualBuffer.
 */
package app.racetrack;

import app.constants.BoolConstants;
import app.data.TileData;
import app.gamestate.GameStateBase;
import app.geo.DualBuffer;
import app.geo.MapPathNode;
import logging.Logger;
import app.map.GeoMap;
import app.map.GridCell;
import app.map.TileTable;
import app.render.RenderState;
import app.scene2.AbstractGrid;
import collections.ObjectList;
import graphics.color.Color;

public final class MapVisitor
{
    /**
     * Config form: primaryColor goes to listeners and secondaryColor to context, which
     * RaceTrackMap reads back in that order; mapKey must be an Integer for GridTileFactory.create
     * and RaceTrackMap.
     */
    public MapVisitor(

              Integer mapKey
            , String name

            , TileData  tileData
            , Color   primaryColor
            , Color   secondaryColor
            , int                 startTileId
            , int                 endTileId

            )
    {
        this.mapKey        = mapKey;
        this.grid   = tileData;

        this.context       = secondaryColor;
        this.listeners     = primaryColor;
        this.startTileId   = startTileId;
        this.endTileId     = endTileId;
    }

    public MapVisitor(
              GameStateBase context
            , RaceTrackMap mapKey
            , int     [][] grid
            , DualBuffer listener
    ) {
        this.context       = context;
        this.mapKey        = mapKey;
        this.grid   = grid;

        this.listeners     = listener;
        // mapKey's tileSource must be a TrackBase; startTileId is the index of its center tile and
        // endTileId the index of its last tile.
        this.startTileId   = ((TrackBase) mapKey.tileSource).centerTile.index;
        this.endTileId     = ((TrackBase) mapKey.tileSource).lastTile.index;

    }

    /**
     * These four Object fields hold different types in each form, so each reader casts them to the
     * types of the form it expects.
     */
    public final Object mapKey;
    public final Object grid;
    public final Object context;
    public final Object listeners;
    public final int    startTileId;
    public final int    endTileId;

    /**
     * The track's size for the AI's braking budget (an app.dimension.TrackSize), set on the config
     * form by the track; null on the visitor form.
     */
    public Object size;

    /**
     * The cell's tile id is found through mapKey.cellIndex at the grid value: a grid value of 3
     * with cellIndex[3] = 7 gives tile 7.
     */
    public void visit( AbstractGrid target, GridCell currentCell )
    {
        GeoMap mapKey = (GeoMap) this.mapKey;

        final int[][] grid = (int[][]) this.grid;

        // Row and column are read before the try so that the error message can use them.
        int row = currentCell.row;
        int col = currentCell.column;

        try
        {
            final int currentTileId = mapKey.cellIndex [grid[row][col]];

            final int startTileId = this.startTileId;

            final DualBuffer listeners  = (DualBuffer) this.listeners;

            // Cells on the start tile go to the first list.
            if( currentTileId == startTileId )
                listeners

                   .first
                   .add(

                        new MapPathNode( currentCell )

                   )
            ;

            if( currentTileId == this.endTileId )
            {
                // When the start and end ids match, the second list gets a new cell built from the
                // cell's column and row and the target's dimensions, so the two lists do not hold
                // the same object.
                if(currentTileId == startTileId)
                    listeners

                       .second
                       .add( new MapPathNode(
                          new GridCell(
                              currentCell.column
                            , currentCell.row
                            , target.getColumns()
                            , target.getRows()
                            , target.getTileWidth()
                            , target.getTileHeight()
                          )
                       ) )

                ;
                else
                    listeners

                        .second
                        .add(

                            new MapPathNode( currentCell )

                    );
            }

            // Cells on neither the start nor the finish tile are added to the shared candidate
            // list; the tile id indexes TileTable.SHARED.slots.
            if
              (
                ((TrackBase) mapKey
               .
                tileSource)
               .
              isIntermediate( TileTable.SHARED.slots[currentTileId] )
              )
            {
                final ObjectList candidates

                    = SharedState.state.candidates

                ;

                // The contains check keeps each cell at most once in the shared list. Each new
                // cell gets its own FALSE flag at the same index.
                if( !candidates.contains(currentCell) )
                {
                    candidates.add( currentCell )
                    ;

                    SharedState.state.flags.add (

                         BoolConstants.instance.FALSE

                    );
                }
            }
        }
        catch ( Exception e )
        {
            // Any failure, such as an index out of range, is logged with the position and grid
            // size, for example "[3][12] in [10][10]", and is then rethrown.
            StringBuilder s = new StringBuilder();
            {
                s.append   ( "["  )
                 .append   ( row  )
                 .append   ( "][" )
                 .append   ( col  )
                 .append   ( "] in [" )
                 .append   ( grid.length      )
                 .append   ( "][" )
                 .append   ( grid[ 0 ].length )
                 .append   ( "]"  )
                ;
            }

            String position =

                s.toString ()

            ;

            Logger.warn(

                new RenderState( position, this, "visit" , e )

            );

            throw e;
        }
    }
}
