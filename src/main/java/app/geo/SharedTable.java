package app.geo;

import java.util.Hashtable;

public final class SharedTable {
	public static final SharedTable INSTANCE = new SharedTable();
	
	/**
	 * One table shared through INSTANCE; Hashtable methods are synchronized.
	 */
	public final Hashtable entries;

	/** The same table, under the names ShapeTable (map) and GameController (cache) use. */
	public final Hashtable map;
	public final Hashtable cache;
	
	{
		entries = new Hashtable<>();
		map = entries;
		cache = entries;
	}
}
