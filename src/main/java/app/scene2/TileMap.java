/*
 * A grid of texture indices drawn with 64-pixel tiles, showing only the cells within range of a
 * clip cell. The constructor copies the given cells into its own array, builds the first clip and
 * registers for position events, and onPositionChanged replaces the clip when the event's key is
 * the same object as tag. Each draw first compares the GL context with the one recorded in the
 * shared Pair.EMPTY. When they differ, the textures of every map layer of the observer held in
 * that pair are uploaded before the visible cells are drawn.
 */
package app.scene2;

import app.event.CellPositionEvent;
import app.event.CellPositionEventSource;
import app.event.CellPositionListener;
import app.gl2.GlRenderable;
import app.map.GeoMap;
import app.map.GridCell;
import app.map.Observer;
import app.pool.Resource;
import app.race.SceneLayer;
import app.racetrack.PathFinder;
import app.render.RenderState;
import app.logging.Debug;
import logging.Logger;
import geometry.Bounds;
import scene.SceneRef;
import sprite.Sprite;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public final class TileMap extends AbstractGrid implements CellPositionListener, GlRenderable
{
    public final int columns;
    public final int rows;
    public final int[][] cells;
    public final Sprite[] textures;
    public final int range;
    public GridCell clip;
    public Object tag;

    /**
     * width and height are the column and row counts, kept in columns and rows. The pixelWidth and
     * pixelHeight arguments are the pixel size passed up, and tiles are fixed at 64 by 64.
     */
    public TileMap(
            Integer key,
            int[][] cells,
            Sprite[] textures,
            int width,
            int height,
            int pixelWidth,
            int pixelHeight,
            int range
    )
    {
        super(
                key,
                pixelWidth,
                pixelHeight,
                64,
                64
        );
        this.columns = width;
        this.rows = height;
        // The copy is sized from the cells argument, not from width and height, so width and
        // height must not exceed its dimensions.
        this.cells = new int[cells.length][cells[0].length];
        this.textures = textures;

        // getColumns and getRows read columns and rows, so those fields are set before this
        // call.
        fillCells(cells);
        this.range = range;
        Debug.trace("range: " + range, this, "Constructor");
        this.clip = new GridCell(
                0,
                0,
                width,
                height,
                this.tileWidth,
                this.tileHeight
        );

        // From here on, position events for this map arrive through onPositionChanged.
        CellPositionEventSource.INSTANCE.register(this);
    }

    @Override
    public final int getCell(int column, int row)
    {
        return this.cells[row][column];
    }

    @Override
    public final int getColumns()
    {
        return this.columns;
    }

    @Override
    public final int getRows()
    {
        return this.rows;
    }

    @Override
    public final void setCell(int column, int row, int value)
    {
        this.cells[row][column] = value;
    }

    @Override
    public final void uploadTexture(GL gl)
    {
        Sprite[] textures = this.textures;

        // Uploads from last to first, and every entry of textures must be non-null.
        for (int index = textures.length; --index >= 0;)
        {
            textures[index].upload(gl);
        }
    }

    @Override
    public final void draw(Logger logger)
    {
        Pair pair = Pair.EMPTY;
        GL10 glContext = ((SceneRef) logger).gl;
        Observer observer;

        try
        {
            // Pair.EMPTY is shared by every TileMap, so uploads happen once per new context rather
            // than once per map. The context is recorded before uploading, so if an upload throws,
            // the error is logged and later draws on that context do not retry.
            if ((GL) pair.second != glContext)
            {
                pair.second = glContext;
                observer = (Observer) pair.first;

                // With no observer in the pair's first value, nothing is uploaded, but the context
                // is still recorded.
                if (observer != null)
                {
                    GeoMap[] layers = ((SceneLayer) observer).mapLayers;

                    for (GeoMap layer : layers)
                    {
                        TileMap geo = (TileMap) layer.node;
                        geo.uploadTexture(glContext);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.log(new RenderState("Exception", pair, "set", e));
        }

        Bounds cell = this.clip;
        int cellX = cell.x;
        int cellY = cell.y;
        int range = this.range;
        // Cells are drawn from range before the clip cell, clamped at 0, up to but not including
        // range after it, clamped at the grid size. With clip x 3, range 5 and 20 columns, columns
        // 0 to 7 are drawn.
        int startCol = cellX - range > 0 ? cellX - range : 0;
        int startRow = cellY - range > 0 ? cellY - range : 0;
        int endCol = cellX + range;
        int limitX = this.columns;

        if (endCol < limitX)
        {
            limitX = endCol;
        }

        int endRow = cellY + range;
        int limitY = this.rows;

        if (endRow < limitY)
        {
            limitY = endRow;
        }

        for (int col = startCol; col < limitX; col++)
        {
            for (int row = startRow; row < limitY; row++)
            {
                // Screen position is the tile's pixel position minus the node's position, plus a
                // fixed 24-pixel shift.
                int screenX = this.tileWidth * col - this.x + 24;
                int screenY = this.tileHeight * row - this.y + 24;
                // Every cell value must be a valid index into textures.
                int texIndex = cells[row][col];

                textures[texIndex].drawAt(screenX, screenY, 0, logger);
            }
        }
    }

    @Override
    public final synchronized void onPositionChanged(CellPositionEvent event)
    {
        Logger.log(new RenderState("Start", this, "onEvent"));

        // Compared by identity, so the event key must be the very object held in tag; tag starts
        // null.
        if (tag == event.key)
        {
            this.clip = event.geoPosition;
        }
    }

    @Override
    public final void visit(Resource resource)
    {
        PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
    }

    @Override
    public final void setPosition(
            int x,
            int y,
            int z
    )
    {
        // Stores the negated position, as StaticTileMap does, but moves no sheet offset.
        super.setPosition(-x, -y, z);
    }
}
