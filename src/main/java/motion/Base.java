package motion;

import app.config2.DefaultsHolder;
import app.timing.Stopwatch;

/**
 * A motion vector of fixed-point values held in Stopwatches (value mode): first is x, second is
 * y and third is z. The dimension count says how many of them update changes.
 */
public class Base {
	public final int dimensions;

	public final Stopwatch first = new Stopwatch(0L);
	public final Stopwatch second = new Stopwatch(0L);
	public final Stopwatch third = new Stopwatch(0L);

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
		first.advance(input * a);
		second.advance(input * b);
		if (dimensions > 2) {
			third.advance(input);
		}
	}

	/** Stops the motion: every value goes back to 0. */
	public void reset() {
		first.setStartTime(0);
		second.setStartTime(0);
		third.setStartTime(0);
	}
}
