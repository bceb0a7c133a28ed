package app.core;

/**
 * Shared counters of the run, such as the number of frames drawn.
 */
public final class Stats {
	public static final Stats INSTANCE = new Stats();

	public int count;
}
