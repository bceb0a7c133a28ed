package app.timing;

import text.TextBuilder;
import app.util.Texts;

public final class PhaseTimer {
	public static final PhaseTimer DEFAULT = new PhaseTimer();
	public static final PhaseTimer SECONDARY = new PhaseTimer();
	
	public final Stopwatch yTimer = new Stopwatch(), pTimer = new Stopwatch(), rTimer = new Stopwatch();
	/** The same timers, by the axes of a tilt reading: x the pitch, y the roll, z the yaw. */
	public final Stopwatch x = pTimer, y = rTimer, z = yTimer;
	
	public PhaseTimer() {
		// Each start time becomes 0, which also sets each threshold to 0.
		yTimer.setStartTime(0);
		pTimer.setStartTime(0);
		rTimer.setStartTime(0);
	}
	
	/**
	 * Lists the three start times, not elapsed values.
	 */
	public String toString() {
		TextBuilder text = Texts.builder("Y: ");
		text.append(Long.toString(yTimer.startTime));
		text.append(" P: ");
		text.append(Long.toString(pTimer.startTime));
		text.append(" R: ");
		text.append(Long.toString(rTimer.startTime));
		return text.toString();
	}
}
