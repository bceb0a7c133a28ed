/*
 * Holds one shared PaintLayer subclass instance, created when the class initializes.
 */
package app.effect;

public final
class NullRenderable
extends painting.PaintLayer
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
