package app.geo;

import app.state.SharedState;
import app.util.Texts;
import collections.ObjectList;

/**
 * Holds two object lists that are expected to stay empty.
 */
public final class DualBuffer {
	public final ObjectList first;
	
	public final ObjectList second;

	/**
	 * The same lists, under the names the race reads them by: nodes the start line's own cells,
	 * which a racer's cell is compared with by identity, and paths the finish line's nodes.
	 */
	public final ObjectList paths;
	public final ObjectList nodes;
	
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
			paths = second;
			nodes = first;
			// reading INSTANCE makes sure the shared state class is initialised
			SharedState shared = SharedState.INSTANCE;
			return;
		default:
			first = new ObjectList(1);
			second = new ObjectList(1);
			paths = second;
			nodes = first;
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
			throw new IllegalStateException("Not empty: " + first.elements[first.size - 1]);
		}
		
		if (second.size - 1 >= 0) {
			throw new IllegalStateException("Not empty: " + second.elements[second.size - 1]);
		}
	}
}
