package app.timing;

import text.TextBuilder;
import app.trace.TraceLog;
import app.util.Texts;

public final class Stopwatch {
	public final int mode;
	
	public long startTime;
	public int threshold;
	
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
			return true;
		}
		return false;
	}
	
	public boolean pollExpiredAt(long value) {
		if (value - startTime > threshold) {
			startTime = value;
			return true;
		}
		return false;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
		updateThreshold();
	}

	public void restart() {
		startTime = System.currentTimeMillis();
	}
	
	/** Derives the threshold from the start time (divided by 1024). */
	public void updateThreshold() {
		// Truncating division, e.g. a start time of 3000 gives a threshold of 2.
		threshold = (int) (startTime / 1024);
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
