package app.model2;

import geometry.Lock;

/**
 * Holds a y and x offset, both starting at 0, plus its own Lock built with 0.
 */
public final class Position {

	public int offsetY;

	public int offsetX;

	public final Lock scratch = new Lock(0);

	/** The stick's lock again, under the name the racer reads its analog axes by. */
	public final Lock axis = scratch;

}
