/*
 * A grid backed by a TileSheet: its size, tile dimensions, tile counts and cell array all come
 * from the sheet, so setCell writes straight into the sheet's tileGrid. draw works out which
 * columns and rows fall inside the logger's clip from the scroll offsets. It then copies each
 * nonzero tile from the sheet image, where tile numbers start at 1 and 0 is empty. setPosition
 * moves the sheet's offset and places the node at the negated position.
 */
package app.scene2;

import logging.Logger;
import sprite.TileSheet;

public final class StaticTileMap extends AbstractGrid
{
    public final TileSheet source;

    public StaticTileMap(Integer key, TileSheet source, int[][] cells)
    {
        super(
                key,
                source.frameWidth,
                source.frameHeight,
                source.tileWidth,
                source.tileHeight
        );

        // source is set before fillCells because the row, column and setCell overrides that
        // fillCells calls all read it.
        this.source = source;
        fillCells(cells);
    }

    @Override
    public final int lookupValue(int value)
    {
        // Delegates to the sheet's cache, which draw also uses to resolve negative cell values.
        return this.source.cachedAt(value);
    }

    @Override
    public final int getCell(int column, int row)
    {
        return this.source.tileGrid[row][column];
    }

    @Override
    public final int getTileHeight()
    {
        return this.source.tileHeight;
    }

    @Override
    public final int getTileWidth()
    {
        return this.source.tileWidth;
    }

    @Override
    public final int getColumns()
    {
        return this.source.tileColumns;
    }

    @Override
    public final int getRows()
    {
        return this.source.tileRows;
    }

    @Override
    public final void setCell(int column, int row, int value)
    {
        TileSheet source = this.source;

        // Locks the sheet, so the check and the write happen together with respect to other code
        // synchronized on the same sheet.
        synchronized (source)
        {
            // -value - 1 >= 0 holds exactly for negative values, so only 0 through tileCount pass,
            // with tileCount itself accepted.
            if (-value - 1 >= 0 || value > source.tileCount)
            {
                throw new IndexOutOfBoundsException();
            }

            source.tileGrid[row][column] = value;
        }
    }

    @Override
    public final void draw(Logger logger)
    {
        TileSheet source = this.source;

        int originX = source.offsetX;
        int tileW = source.tileWidth;
        // Drawing positions start one tile before the sheet offset because each coordinate is
        // advanced by a tile before its tile is drawn.
        int startX = originX - tileW;

        int originY = source.offsetY;
        int tileH = source.tileHeight;
        int startY = originY - tileH;

        int clipWidth = logger.clipWidth();
        int clipHeight = logger.clipHeight();

        int firstCol = 0;
        int firstRow = 0;
        int columns = source.tileColumns;
        int rows = source.tileRows;

        int frameW = source.frameWidth;
        int frameH = source.frameHeight;

        // Columns are only trimmed when the frame is wider than the clip; otherwise every column
        // is drawn.
        if (frameW > clipWidth)
        {
            int scrollX = logger.scrollX();
            // Example: with sheet offset 0 and 32-pixel tiles, startX is -32. A scrollX of -200
            // then gives leftEdge 232, so firstCol is 232 / 32 - 1 = 6, which keeps one spare tile
            // on the left.
            int leftEdge = -scrollX - startX;

            if (leftEdge > tileW)
            {
                firstCol = leftEdge / tileW - 1;
            }

            // With frameW 640 and clipWidth 240 in that example, overflowX is 640 - 472 = 168, so
            // columns drops by 5 + 1 = 6.
            int overflowX = frameW - (-scrollX - startX + clipWidth);

            if (overflowX > tileW)
            {
                columns -= overflowX / tileW + 1;
            }
        }

        if (frameH > clipHeight)
        {
            int scrollY = logger.scrollY();
            int edgeY = -scrollY - startY;

            if (edgeY > tileH)
            {
                firstRow = edgeY / tileH - 1;
            }

            int overflowY = frameH - (-scrollY - startY + clipHeight);

            if (overflowY > tileH)
            {
                rows -= overflowY / tileH + 1;
            }
        }

        // Starts one row above firstRow's position because each row adds tileH before drawing.
        int pixelY = firstRow * tileH + startY;

        for (int row = firstRow; row < rows; row++)
        {
            pixelY += tileH;
            int pixelX = firstCol * tileW + startX;

            for (int col = firstCol; col < columns; col++)
            {
                int tileId = source.tileGrid[row][col];

                // Negative cells are resolved through the sheet's cache before use.
                if (tileId < 0)
                {
                    tileId = source.cachedAt(tileId);
                }

                int cellW = source.tileWidth;
                pixelX += cellW;

                // 0 is an empty cell. Other ids are 1-based, so id 1 is the sheet's first tile.
                if (tileId != 0)
                {
                    tileId--;
                    int sheetCols = source.sheetColumns;
                    // Example: with 8 sheet columns, id 11 becomes 10, which is column 2 and row
                    // 1, so the source region starts at 2 * cellW, 1 * cellH.
                    int srcX = tileId % sheetCols * cellW;
                    int srcY = tileId / sheetCols;
                    int cellH = source.tileHeight;
                    int frameDelay = source.frameDelay;

                    logger.drawRegion(
                            source.source,
                            srcX,
                            srcY * cellH,
                            cellW,
                            cellH,
                            pixelX,
                            pixelY,
                            frameDelay
                    );
                }
            }
        }
    }

    @Override
    public final void setPosition(int x, int y, int z)
    {
        this.source.setOffset(x, y);
        // The node's own position is the negation of the requested one, while the sheet offset
        // takes it unnegated.
        super.setPosition(-x, -y, z);
    }
}
