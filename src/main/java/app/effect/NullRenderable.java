package app.effect;

/**
 * Shared Blank instance that adds nothing of its own.
 */
public final
class NullRenderable
extends scene.Blank
{
	static
	{
		instance = new NullRenderable();
	}

	public NullRenderable()
	{
		super();
	}

	public static
	final NullRenderable instance;
}
