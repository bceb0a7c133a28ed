package app.data;

/**
 * The tile sheet a track is drawn from in 2-D: its image and the size of one tile.
 */
public final class TileData
{
    public final String imagePath;
    public final int tileWidth;
    public final int tileHeight;

    public TileData(String imagePath, int tileWidth, int tileHeight)
    {
        this.imagePath = imagePath;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }
}
