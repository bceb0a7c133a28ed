/*
 * Describes a grid of nColumns by nRows tiles cut from an image split into equal tiles, with the
 * grid's total pixel size as its base size. The constructor checks the arguments and counts the
 * image's tiles, and cachedAt reads a five-slot cache through a negative index.
 */
package sprite;

import core.Image;

import java.util.Objects;

public final class TileSheet extends SpriteBase
{
	public final int tileColumns;
	
	public final int tileRows;
	
	public TileSheet(
		final int nColumns, final int nRows, final int tileWidth, final int tileHeight, final Image image)
	{
		super(nColumns * tileWidth, nRows * tileHeight);
		
		Objects.requireNonNull(image);
		
		if(nColumns <= 0 || nRows <= 0 || tileWidth <= 0 || tileHeight <= 0)
		
		throw new IllegalArgumentException(
				nColumns + " <= 0 " + nRows + 
				" <= 0 " + tileHeight + " <= 0 " + tileWidth + " <= 0");
		
		if(image.bitmap.getWidth() % tileWidth != 0 || 
		   image.bitmap.getHeight() % tileHeight != 0)
		   
		throw new IllegalArgumentException(
				image.bitmap.getWidth() + " % " + tileWidth + " != 0 " +
						image.bitmap.getHeight() + " % " + tileHeight + " != 0");         
		
		this.source = image;
		this.tileColumns = nColumns;
		this.tileRows = nRows;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		// A 256x128 image with 32-pixel tiles gives 8 sheet columns and 4 rows, so tileCount is
		// 32.
		this.tileCount = (this.source.bitmap.getWidth() / tileWidth) * (this.source.bitmap.getHeight() / tileHeight);
		this.tileGrid = new int[nRows][nColumns];
		this.cache = new int[5];
		this.sheetColumns = this.source.bitmap.getWidth() / tileWidth;
	}

	public final int cache[]; 	
	
	public final int sheetColumns, tileCount, tileWidth, tileHeight;	
	
	public final Image source;
	
	public final int tileGrid[][];
	
	public final int frameDelay = 20;
	
	public final int cachedAt(final int at)
	{
		synchronized (this)
		{		
		int result;
		
		// Maps -1 to slot 0 and -5 to slot 4; any at of 0 or more gives a negative slot and
		// throws.
		result = -at - 1;
		
		if(result < 0 || result >= cache.length)
			
		throw new IndexOutOfBoundsException();
		
		return cache[result];
		}	
	}
}
