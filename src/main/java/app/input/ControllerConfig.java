package app.input;

import app.timing.Stopwatch;

public final class ControllerConfig {
	public final int bufferSize = 1024;
	/**
	 * Each stick and trigger gets its own Stopwatch; none are shared.
	 */
	public final Stopwatch primaryStick = new Stopwatch(0);
	public final Stopwatch secondaryStick = new Stopwatch(0);

	public final Stopwatch primaryTrigger = new Stopwatch(0);
	public final Stopwatch secondaryTrigger = new Stopwatch(0);
	public final int mode = 1;

	/** The input accumulator's names for the same values: (offset + input) >> shift gates the
	 * analog steering left (increaseGate) and right (decreaseGate). */
	public final int offset = bufferSize;
	public final int shift = mode;
	public final Stopwatch increaseGate = primaryStick;
	public final Stopwatch decreaseGate = secondaryStick;
}
