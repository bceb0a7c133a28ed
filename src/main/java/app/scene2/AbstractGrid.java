/*
 * Base for rectangular tile grids placed at the origin. The constructor checks and stores a
 * non-negative size along with the tile dimensions and their halves, and subclasses supply the
 * cell storage through getCell, setCell, getColumns and getRows. fillCells logs a description,
 * then copies a row-major int[][] into the grid column by column through setCell, using the
 * subclass's own row and column counts.
 */
package app.scene2;

import app.render.RenderState;
import logging.Logger;
import app.util.Texts;
import scene.entity.Rect2;
import text.TextBuilder;

public abstract class AbstractGrid extends Rect2
{
    public final Integer key;
    /** The same key, under the name PositionFactory reads. */
    public final Integer id;
    public final int tileWidth;
    public final int tileHeight;
    public final int halfWidth;
    public final int halfHeight;

    public AbstractGrid(Integer key, int width, int height, int tileWidth, int tileHeight)
    {
        super(0, 0);
        this.key = key;
        this.id = key;

        // Width is checked and stored before height, so a negative height throws after width has
        // already been set.
        if (width < 0)
        {
            throw new IllegalArgumentException();
        }

        this.width = width;

        if (height < 0)
        {
            throw new IllegalArgumentException();
        }

        this.height = height;
        super.setPosition(0, 0, 0);

        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        // The shift rounds down: a tile width of 65 gives halfWidth 32.
        this.halfWidth = tileWidth >> 1;
        this.halfHeight = tileHeight >> 1;
    }

    /**
     * Identity mapping here; StaticTileMap overrides it to look values up in its tile sheet.
     */
    public int lookupValue(int value)
    {
        return value;
    }

    public int getTileHeight()
    {
        return this.tileHeight;
    }

    public int getTileWidth()
    {
        return this.tileWidth;
    }

    /**
     * cells needs at least one row, or cells[0] throws. It must also be at least getRows() rows by
     * getColumns() columns, because it is read as cells[row][col].
     */
    public final void fillCells(int[][] cells)
    {
        TextBuilder builder = Texts.newBuilder("Start: r: ");
        builder.appendInt(cells.length);
        builder.appendText(" c: ");
        builder.appendInt(cells[0].length);
        builder.appendText(" rows: ");
        builder.appendInt(this.getRows());
        builder.appendText(" columns: ");
        builder.appendInt(this.getColumns());

        String description = builder.toString();
        Logger.log(new RenderState(description, this, "setCells"));

        int rows = this.getRows();

        for (int col = 0, columns = this.getColumns(); col < columns; col++)
        {
            for (int row = 0; row < rows; row++)
            {
                this.setCell(col, row, cells[row][col]);
            }
        }
    }

    public abstract int getCell(
            int column,
            int row
    );

    public abstract int getColumns();

    public abstract int getRows();

    public abstract void setCell(int column, int row, int value);

    @Override
    public abstract void draw(Logger logger);

    /**
     * Empty and final, so no grid subclass can react to layout.
     */
    public final void onLayout(Logger logger)
    {
    }
}
