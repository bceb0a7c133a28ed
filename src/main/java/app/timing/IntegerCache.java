package app.timing;

public final class IntegerCache {
	public static final IntegerCache INSTANCE = new IntegerCache();
	
	public final Integer[] cache = new Integer[1221];
	
	public int cacheMax = 0, cacheUpper = 0, cacheLowerBound = 0;
	
	/** The same as cacheMax: the number of values cached from 0 up. */
	public int maxValue = 0;
	
	/** The same as getBoxed. */
	public final Integer valueOf(int i) {
		return getBoxed(i);
	}

	public final Integer getBoxed(int i) {
		// Reads slot 500 + i, or slot -i for a negative value; slots not yet filled hold null.
		return i < 0 ? cache[-i] : cache[500+i];
	}

	public final void ensureRange(int i) {
		int j = i - 1;
		
		// Fills only values not yet cached, from i - 1 down to cacheUpper.
		while (j >= cacheUpper) {
			cache[500 + j] = new Integer(j);
			j--;
		}
		
		// negative values are stored at the index of their magnitude
		for (int k = 5; k >= cacheLowerBound; k--) {
			cache[k] = new Integer(-k);
		}
		
		if (cacheUpper < i) {
			cacheUpper = i;
			cacheMax = i;
			maxValue = i;
		}
		
		if (cacheLowerBound < 6) {
			cacheLowerBound = 6;
		}
	}

	/** INSTANCE again, under the name the racers read. */
	public static final IntegerCache instance = INSTANCE;
}
