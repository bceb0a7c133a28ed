/*
 * Reports a 3D offset in one of two modes. The no-argument constructor tracks target minus the
 * shared origin; the coordinate constructor returns fixed x, y and z.
 */
package app.geometry;

import app.scene2.AbstractGrid;

import layout.Untouchable;

public final class PointDelta extends Untouchable {
	/**
	 * Every instance shares this origin. Mode 0 reads it on each call, so it must be set first:
	 * target x 12 and origin x 5 give getDx 7.
	 */
	public static AbstractGrid origin;
	// 0: relative to the target, 1: fixed coordinates
	public final int mode;

	@Override
	public final int getDx() {
        return switch (mode) {
            case 0 -> target.x - origin.x;
            default -> x;
        };
	}

	@Override
	public final int getDy() {
        return switch (mode) {
            case 0 -> target.y - origin.y;
            default -> y;
        };
	}

	@Override
	public final int getDz() {
        return switch (mode) {
            case 0 -> target.z - origin.z;
            default -> z;
        };
	}

	public PointDelta(int x, int y, int z) {
		super(x, y, z);
		mode = 1;
	}

	public PointDelta() {
		super();
		mode = 0;
	}
}
