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
		first = beam;
		second = mine;
		third = projectile;
		fourth = enhancement;
	}

	public static
	final ObjectType instance;

	public final Splitter beam, mine, projectile, enhancement,
	               part;

	/** The weapon types again, under the names the racers read: first beam, second mine, third
	 * projectile (the fire key's weapons) and fourth enhancement (the nitrous key's). */
	public final Splitter first, second, third, fourth;
}
