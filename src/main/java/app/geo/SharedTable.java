package app.geo;

import java.util.Hashtable;

public final class SharedTable {
	public static final SharedTable INSTANCE = new SharedTable();
	
	/**
	 * One table shared through INSTANCE; Hashtable methods are synchronized.
	 */
	public final Hashtable entries;
	
	{
		entries = new Hashtable<>();
	}
}
