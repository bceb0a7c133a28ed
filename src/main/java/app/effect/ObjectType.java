package app.effect;

import app.mode.Splitter;

/**
 * Shared set of Splitters, one per object category, each built with 1 and a label.
 */
public final
class ObjectType
{
	static
	{
		instance = new ObjectType();
	}

	public ObjectType()
	{
		super();
		beam = new Splitter(1, "BEAM");
		mine = new Splitter(1, "MINE");
		projectile = new Splitter(1, "PROJECTILE");
		enhancement = new Splitter(1, "Enhancement");
		part = new Splitter(1, "Part");
	}

	public static
	final ObjectType instance;

	public final Splitter beam, mine, projectile, enhancement,
	               part;
}
