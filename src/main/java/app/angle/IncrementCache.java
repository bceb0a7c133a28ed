package app.angle;

public final class IncrementCache
{
	public final static IncrementCache instance = new IncrementCache();

	public final AngleIncrement[] cache;

	public IncrementCache()
	{
		// One slot per frame, 360 in all, filled lazily by Angle.of at index step - 1.
		cache = new AngleIncrement[AngleTable.instance.frames.length];
	}
}
