package app.timing;

import text.TextBuilder;
import app.trace.TraceLog;
import app.util.Texts;

public final class Stopwatch {
	public final int mode;
	
	public long startTime;
	public int threshold;

	/**
	 * The start time again, under the name the racers' physics read it by (value mode). Every
	 * method below that changes the start time sets it too; a caller that writes value calls
	 * normalize to take it over.
	 */
	public long value;
	
	public Stopwatch() {
		mode = 0;
		startTime = 0L;
		updateThreshold();
	}
	
	/**
	 * An int argument picks this constructor over the long one. It sets the threshold and starts
	 * timing from now.
	 */
	public Stopwatch(int threshold) {
		mode = 1;
		this.startTime = -1L;
		this.threshold = threshold;
		restart();
	}
	
	public Stopwatch(long startTime) {
		mode = 0;
		this.startTime = startTime;
		updateThreshold();
	}
	
	public void advance(long offset) {
		startTime += offset;
		updateThreshold();
	}

	public boolean pollExpired() {
		long current = System.currentTimeMillis();
		// Fires only once more than threshold milliseconds have passed, then restarts timing from
		// the current time.
		if (current - startTime > threshold) {
			startTime = current;
			value = current;
			return true;
		}
		return false;
	}
	
	public boolean pollExpiredAt(long value) {
		if (value - startTime > threshold) {
			startTime = value;
			this.value = value;
			return true;
		}
		return false;
	}

	/** The same as setStartTime. */
	public void set(int startTime) {
		setStartTime(startTime);
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
		updateThreshold();
	}

	public void restart() {
		startTime = System.currentTimeMillis();
		value = startTime;
	}

	/** Sets the period (timer mode) under the cars' names. */
	public void setInterval(int period) {
		threshold = period;
	}

	public void setDuration(int period) {
		threshold = period;
	}

	/** restart under the racers' name. */
	public void start() {
		restart();
	}

	/** advance under the racers' name. */
	public void add(long offset) {
		advance(offset);
	}

	/** pollExpiredAt under the racers' name. */
	public boolean hasElapsed(long time) {
		return pollExpiredAt(time);
	}

	/** Takes over a value written directly: it becomes the start time, and the threshold follows. */
	public void normalize() {
		startTime = value;
		updateThreshold();
	}
	
	/** Derives the threshold from the start time (divided by 1024). */
	public void updateThreshold() {
		// Truncating division, e.g. a start time of 3000 gives a threshold of 2.
		threshold = (int) (startTime / 1024);
		value = startTime;
	}
	
	public String toString() {
		switch (mode)
		{

		case 0:
			return Long.toString(startTime);
			
	
		default:
			String value;
			final long current = System.currentTimeMillis();
			final long elapsed = current - startTime;
			
			// Zero or negative elapsed time yields an empty string.
			if (elapsed > 0) {
				TextBuilder text = Texts.builder("Start: ");
				text.append(startTime);
				text.append(" Current: ");
				text.append(current);
				text.append(" Elapsed: ");
				text.append(Long.toString(elapsed));
				value = text.toString();
			} else {
				// reading INSTANCE makes sure the trace class is initialised
				TraceLog trace = TraceLog.INSTANCE;
				value = "";
			}
			
			return value;
		}
	}
}
