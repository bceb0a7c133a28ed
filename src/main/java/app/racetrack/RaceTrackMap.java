/*
 * Builds a race track map and its mini map from a config visitor, track data and a tile factory,
 * then checks the mini map's size. The main grid comes from factory.create and the mini map grid
 * from factory.createFor, and both maps share the assigner and the tile table. The visitor must be
 * the config form, because its listeners and context fields are cast to Color.
 */
package app.racetrack;

import gesture.Factory;
import logging.Logger;
import app.map.GeoMap;
import app.map.PositionFactory;
import app.map.TileTable;
import app.render.RenderState;
import app.timing.IntegerCache;
import app.track.TrackInfo;
import graphics.color.Color;
import graphics.color.Colors;

public abstract class RaceTrackMap extends GeoMap implements TrackListener {

    public RaceTrackMap(

          MapVisitor context
        , TrackInfo map
        , TileFactory factory
        , Factory     assigner
        , PositionFactory   generator
        , TileTable tileSource

    ) throws Exception {

        // Primary color first, then secondary: the config visitor keeps the primary color in
        // listeners and the secondary in context.
        super(

              map.name
            , factory.create( context, map )
            , (Color) context

                   .
                    listeners
            , (Color) context

                   .
                    context
            , assigner
            , generator
            , tileSource

        );

        IntegerCache
            .INSTANCE
            .getBoxed ( ((Integer) context.mapKey).intValue() + 101 )
        ;

        this.config = context ;
        this.trackInfo = map
        ;
        this.info = map;
        this.base = tileSource;

        // The mini map uses the default color for both colors and its own Factory(6, false) in
        // place of generator.
        this.miniMap
            = new
                GeoMap(

                      this.trackInfo.name
                    , factory.createFor( this.trackInfo )
                    , Colors.INSTANCE.defaultColor
                    , Colors.INSTANCE.defaultColor

                    , assigner
                    , new Factory( 6, false )

                    , tileSource
                )
        ;

        // createFor gives one column per layout cell, so the layout width must equal
        // MiniMapSize.COLUMNS; a mismatch logs a message such as "... columns: 12 != 16" and
        // throws, so the constructor returns no map.
        if( this.miniMap.layout.getColumns() != MiniMapSize.COLUMNS ) {
            String message = "RaceTrackMap has incorrect Mini Map columns: "
                    +
                    this.miniMap.layout.getColumns()
                    +
                    " != "
                    +
                    MiniMapSize.COLUMNS;

            Logger.warn ( new RenderState( message, this, "Constructor" ));
            throw new Exception(message);
        }
        // The same check for rows, whose message gives no numbers.
        if( this.miniMap.layout.getRows() != MiniMapSize.ROWS ) {
            String message = "RaceTrackMap has incorrect Mini Map rows";

            Logger.warn ( new RenderState( message, this, "Constructor" ));
            throw new Exception(message);
        }
    }

    public final GeoMap miniMap
    ;

    public final MapVisitor
        config
    ;

    public final TrackInfo
        trackInfo
    ;

    /** The same track data, under the name the racers read. */
    public final TrackInfo info;

    /** The track's tile table (= tileSource), under the name the racers read. */
    public final TileTable base;

    static {
        IntegerCache
            .INSTANCE
            .getBoxed( 20 )
    ;

    }

}
