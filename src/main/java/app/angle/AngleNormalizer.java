/*
 * Wraps any int angle into 0..359 by repeatedly subtracting or adding the frame count of 360, and
 * two shared instances exist.
 */
package app.angle;

import app.logging.Debug;

public final class AngleNormalizer
{
	public final static AngleNormalizer instance = new AngleNormalizer();
	public final static AngleNormalizer altInstance = new AngleNormalizer();

	public AngleNormalizer()
	{
	}

	// wraps into 0..359, logging every pass after the first
	public short normalize(final int formalAngle) {
		int in = formalAngle;
		if (in > 359) {
			while (true) {
				in -= AngleTable.instance.frames.length;
				if (in <= 359) break;
				// Logging happens only when a pass leaves the value still out of range, so 800
				// becomes 440, is logged, then becomes 80.
				Debug.log(
						Integer.toString(in).toString(),
						this, "adjustAngleToFrameAngle >");
			}
		} //large angle loop

		if (in < 0) {
			while (true) {
				in += AngleTable.instance.frames.length;
				// An input of -75 needs one pass to reach 285 and logs nothing.
				if (in >= 0) break;
				Debug.log(Integer.toString(in).toString(),
						this, "adjustAngleToFrameAngle <");
			}
		} //negative angle loop

		return (short) in;
	}
}
