package app.physics2;

import app.timing.Stopwatch;

import motion.Base;

public final class Limiter extends Base {

	public final int limit1, limit2;

	/** The two limits again, as the racers' physics name them: forward is limit1, reverse limit2. */
	public final int forwardBound, reverseBound;

	/**
	 * Both limits are kept as given; clamping uses them as symmetric bounds around zero.
	 */
	public Limiter(final int x, final int y) {
		super(2);
		limit1 = x;
		limit2 = y;
		forwardBound = x;
		reverseBound = y;
	}

	@Override
	public final void update(long input, final short a, final short b) {
		super.update(input, a, b);

		// Clamping twice keeps the tighter bound. With limit1 100, limit2 50 and a value of 80,
		// the first pass leaves 80 and the second sets 50.
		clamp(limit1);
		clamp(limit2);
	}

	/**
	 * If either value lies outside [-limit1, limit1], return true, else return false.
	 *
	 */
	public final boolean isOutOfBounds() {
		// Only limit1 is checked here, not limit2.
		final Stopwatch first = (Stopwatch) this.first;
		final Stopwatch second = (Stopwatch) this.second;
		return ((first.startTime > (limit1) || (first.startTime < (-limit1))) ||
		(second.startTime > (limit1) || (second.startTime < (-limit1))));
	}

	/**
	 * Pulls each value into [-limit, limit]; a value already inside is left untouched.
	 */
	public final void clamp(final int limit) {
		final Stopwatch first = (Stopwatch) this.first;
		if (first.startTime > (limit)) {
			first.setStartTime(limit);
		}
		if (first.startTime < (-limit)) {
			first.setStartTime(-limit);
		}

		final Stopwatch second = (Stopwatch) this.second;
		if (second.startTime > (limit)) {
			second.setStartTime(limit);
		}
		if (second.startTime < (-limit)) {
			second.setStartTime(-limit);
		}
	}
}
