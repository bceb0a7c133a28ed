/*
 * Shared registry holding one list, reachable as both matrix and positions.
 */
package app.model2;

import collections.ObjectList;

public final class Registry {

	public static final Registry INSTANCE = new Registry();

	public final ObjectList matrix = new ObjectList();
	public final ObjectList positions = matrix;

}
