package sprite;

public abstract class SpriteBase
{
	public final int frameWidth, frameHeight;

	public int offsetX, offsetY;
	
	public SpriteBase(final int frameWidth, final int frameHeight)
	{
		if(frameWidth < 1 || frameHeight < 1)
		
			throw new IllegalArgumentException();
		
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		
		setOffset(0, 0);
	}
	
	/**
	 * Sets the pixel position at which the top-left 
	 * corner of this sprite is drawn.
	 */
	
	public final void setOffset(final int offsetX, final int offsetY)
	{
		// Both coordinates change under one lock, so a synchronized reader sees a matching pair.
		synchronized (this)
		{
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
	}
}
