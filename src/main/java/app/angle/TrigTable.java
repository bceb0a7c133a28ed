package app.angle;

/**
 * Sine and cosine for every whole degree 0..359, scaled by 10000. A heading in degrees moves
 * along x by its cosine and along y by its sine (y grows downward), so xFactors and yFactors are
 * the cosine and sine tables.
 */
public final class TrigTable
{
	public final static TrigTable INSTANCE = new TrigTable();

	public final long[] sines = new long[360];
	public final long[] cosines = new long[360];
	public final long[] xFactors = cosines;
	public final long[] yFactors = sines;

	public TrigTable()
	{
		for (int degree = 0; degree < 360; degree++)
		{
			final double radians = Math.toRadians(degree);
			sines[degree] = Math.round(Math.sin(radians) * 10000.0);
			cosines[degree] = Math.round(Math.cos(radians) * 10000.0);
		}
	}
}
