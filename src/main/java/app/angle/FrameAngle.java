package app.angle;

public final class FrameAngle
{
	/**
	 * For entries of AngleTable this equals the slot index in frames, 0..359.
	 */
	public final short index;

	public FrameAngle(final short formalAngle)
	{
		this.index = formalAngle;
		this.id = formalAngle;
	}

	/** The index again, under the name the racers' item action reads. */
	public final short id;
}
