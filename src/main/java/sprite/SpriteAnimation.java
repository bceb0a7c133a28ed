/*
 * Cuts a sprite sheet into equal frames numbered row by row and stores each frame's top-left pixel
 * up front. draw renders the current frame at the sprite's offset. advance steps through the
 * frames in a loop, and setFrame jumps to one after a bounds check.
 */
package sprite;

import core.Image;
import logging.Logger;

public class SpriteAnimation extends SpriteBase
{
	public final int[] frameXs, frameYs;
	
	public final Image sheet;
	
	public int frameIndex;
	
	public final int frameCount;
	
	public final int columns;
	
	/**
	 * Finds the grid by integer division of the bitmap size: a 128x64 sheet with 32x32 frames
	 * gives 4 columns and 2 rows. A frame width of zero throws ArithmeticException here, before
	 * the base class check runs.
	 */
	public SpriteAnimation(Image sheet, int frameWidth, int frameHeight)
	{
		this(frameWidth, frameHeight,
			 sheet.bitmap.getWidth() / frameWidth, 
			 sheet.bitmap.getHeight() / frameHeight, sheet);
	}
	
	public SpriteAnimation(
			final int frameWidth, final int frameHeight, final int columns, final int rows, final Image sheet)
	{
		super(frameWidth, frameHeight);
		
		// A sheet that does not divide evenly, or a grid with no columns or rows, only prints a
		// message; construction goes on.
		if(sheet.bitmap.getWidth() % frameWidth != 0 || sheet.bitmap.getHeight() % frameHeight != 0 || columns == 0 || rows == 0)
			
		System.out.println("*******Exception if not OpenGL: Image: w: " + sheet.bitmap.getWidth() + " h: " + sheet.bitmap.getHeight() + " frame: w: " + frameWidth + " h: " + frameHeight);
		
		this.sheet = sheet;
		this.columns = columns;
		this.frameCount = columns * rows;
		this.frameXs = new int[frameCount];
		this.frameYs = new int[frameCount];
		
		int width = this.frameWidth;
		int height = this.frameHeight;
		
		for(int frame = 0; frame < frameCount; ++frame)
		{
		// In a 4-column grid, frame 5 is column 1, row 1, so with 32-pixel frames it starts at
		// (32, 32).
		int column = frame % this.columns;
		int row = frame / this.columns;
		
		this.frameXs[frame] = column * width;
		this.frameYs[frame] = row * height;
		}
	}
	
	public final void advance()
	{
		// Wraps from the last frame back to frame 0.
		frameIndex = frameIndex == frameCount - 1 ? 0 : frameIndex + 1;
	}
	
	public final void setFrame(int frame)
	{
		if(frame < 0 || frame >= frameCount)
		
		throw new IndexOutOfBoundsException("frame: " + frame + " max: " + frameCount);
		
		frameIndex = frame;
	}
	
	public final void draw(Logger logger)
	{
		int index = frameIndex;
		
		logger.drawRegion(sheet, frameXs[index], frameYs[index], frameWidth, frameHeight, offsetX, offsetY, 20);
	}
}
