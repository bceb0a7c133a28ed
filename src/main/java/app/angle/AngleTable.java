package app.angle;

public final class AngleTable {
	public final static AngleTable instance = new AngleTable();
	/** Same as instance. */
	public final static AngleTable INSTANCE = instance;

	/** Cosine and sine of each whole degree, scaled by 10000 (TrigTable's tables). */
	public final long[] cos = TrigTable.INSTANCE.cosines;
	public final long[] sin = TrigTable.INSTANCE.sines;

	public final FrameAngle[] frames = new FrameAngle[360];
	public final FrameAngle
			deg180, deg0, deg270, deg90;

	public AngleTable() {
		for (short currA = 0; currA < 360; ++currA)
			frames[currA] = new FrameAngle(currA);

		// These arguments stay within 0..359, so normalize never reads AngleTable.instance, which
		// is still null while that static field is being built.
		deg180 = frameAt(180);
		deg0 = frameAt(0);
		deg270 = frameAt(270);
		deg90 = frameAt(90);
	}

	/**
	 * Any int is accepted, so -90 returns frames[270].
	 */
	public final FrameAngle frameAt(final int formAngle) {
		final short index = AngleNormalizer.instance.normalize(formAngle);
		return frames[index];
	}

	/** frameAt under the racers' name. */
	public final FrameAngle lookup(final int formAngle) {
		return frameAt(formAngle);
	}
}
