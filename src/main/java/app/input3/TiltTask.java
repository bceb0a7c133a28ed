package app.input3;

import app.timing.PhaseTimer;

import obnevio.SensorTaskBase;

/**
 * TiltTask maps tilt readings to rate flags using fixed bands
 * around the base ranges.
 */
public class TiltTask extends SensorTaskBase {

	public final int yMin2;

	public final int yMax2;

	public final int xMin2;

	public final int xMax2;

	public final int xMin1;

	public final int xMax1;

	public final int yMin1;

	public final int yMax1;

	public TiltTask() {
		// The constant table is passed straight to the base class, unchanged.
		super(2, new int[][] { {0,0,0},
				{0,0,2675},
				{0,2675,0},
				{0,2675,2675},
				{2675,0,0},
				{2675,0,2675},
				{2675,2675,0},
				{2675,2675,2675},});

		// Bands around rangeLow
		xMin1 = rangeLow + 612;
		// The first x band is open at both ends. With rangeLow 0 it is 612 < x < 5350, so 612
		// itself is outside.
		xMax1 = rangeLow + 5350;
		// The second x band mirrors the first below rangeLow. xMax2 is the lower end here, so with
		// rangeLow 0 it is -5350 < x < -612.
		xMin2 = rangeLow - 612;
		xMax2 = (rangeLow - 5350);

		// Bands around rangeHigh
		yMin1 = rangeHigh - 6388;
		// With rangeHigh 0 the first y band is -6388 < y < -1650.
		yMax1 = (rangeHigh - 1650);
		// The second y band lies further down. yMax2 is its lower end, so with rangeHigh 0 it is
		// -12350 < y < -7612.
		yMin2 = rangeHigh - 7612;
		yMax2 = (rangeHigh - 12350);
	}

	/**
	 * Reads the current tilt values and maps rates accordingly.
	 *
	 */
	@Override
	public final synchronized void onOrientation(PhaseTimer reading) {

		// Each axis sets both of its flags on every call, so a value outside its bands clears
		// them.
		final long x = reading.pTimer.startTime;
		// Inside the first x band
		if (x > (xMin1) && x < (xMax1)){
			minimalRate = false;
			lowRate = true;
		}
		// Inside the second x band
		else if (x < (xMin2) && x > (xMax2)){
			lowRate = false;
			minimalRate = true;
		}
		// Outside both x bands
		else {
			lowRate = false;
			minimalRate = false;
		}

		final long y = reading.yTimer.startTime;
		// Inside the first y band
		if (y > (yMin1) && y < (yMax1)){
			mediumRate = false;
			highRate = true;
		}
		// Inside the second y band
		else if (y < (yMin2) && y > (yMax2)){
			highRate = false;
			mediumRate = true;
		}
		// Outside both y bands
		else {
			highRate = false;
			mediumRate = false;
		}
	}

}
