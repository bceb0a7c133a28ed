/*
 * Reports target minus this instance's own origin on each axis, so origin must be set before any
 * getter is called.
 */
package app.geometry;

import app.scene2.AbstractGrid;

import layout.Untouchable;

public final class TargetDelta extends Untouchable {
	public AbstractGrid origin;

	@Override
	public final int getDx() { return target.x - origin.x; }
	@Override
	public final int getDy() { return target.y - origin.y; }
	@Override
	public final int getDz() { return target.z - origin.z; }
}
