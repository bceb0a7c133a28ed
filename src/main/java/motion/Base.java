package motion;

import app.config2.DefaultsHolder;
import app.timing.Stopwatch;

/**
 * A motion vector of fixed-point values held in Stopwatches (value mode): first is x, second is
 * y and third is z. The dimension count says how many of them update changes. (A racer's
 * velocity: Limiter extends it.) The fields are typed Object, as the callers cast them.
 */
public class Base {
	public final int dimensions;

	public final Object first = new Stopwatch(0L);
	public final Object second = new Stopwatch(0L);
	public final Object third = new Stopwatch(0L);

	/** The x and y values again, under the names the collision bump reads (start = x, end = y). */
	public final Object start = first;
	public final Object end = second;

	/** x, y and z again, under the names the racer's physics read. */
	public final Object velocityX = first;
	public final Object velocityY = second;
	public final Object velocityZ = third;

	/** The shared per-angle tables the callers project a step onto the heading with. */
	public final DefaultsHolder defaults = DefaultsHolder.INSTANCE;

	public Base(int dimensions) {
		this.dimensions = dimensions;
	}

	/**
	 * Adds input along the direction (a, b): a scales the x value and b the y value. A third
	 * dimension, if used, takes input as it is.
	 */
	public void update(long input, final short a, final short b) {
		((Stopwatch) first).advance(input * a);
		((Stopwatch) second).advance(input * b);
		if (dimensions > 2) {
			((Stopwatch) third).advance(input);
		}
	}

	/** Stops the motion: every value goes back to 0. */
	public void reset() {
		((Stopwatch) first).setStartTime(0);
		((Stopwatch) second).setStartTime(0);
		((Stopwatch) third).setStartTime(0);
	}
}
