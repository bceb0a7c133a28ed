package app.geo;

import app.state.SharedState;
import collections.ObjectList;

/**
 * Holds two object lists that are expected to stay empty.
 */
public final class DualBuffer {
	public final ObjectList first;
	
	public final ObjectList second;
	
	/**
	 * Constructor.
	 * 
	 * @param kind 1 creates lists with the default constructor, anything else passes 1 to them.
	 */
	public DualBuffer(int kind) {
		switch (kind) {
		case 1:
			first = new ObjectList();
			second = new ObjectList();
			// reading INSTANCE makes sure the shared state class is initialised
			SharedState shared = SharedState.INSTANCE;
			return;
		default:
			first = new ObjectList(1);
			second = new ObjectList(1);
			return;
		}
	}
	
	/**
	 * Test for misuse.
	 */
	public void assertEmpty() {
		// Reports the last element of the first non-empty list as the misuse.
		final ObjectList first = this.first, second = this.second;
		
		if (first.size - 1 >= 0) {
			throw new IllegalStateException("Not empty: " + first.items[first.size - 1]);
		}
		
		if (second.size - 1 >= 0) {
			throw new IllegalStateException("Not empty: " + second.items[second.size - 1]);
		}
	}
}
