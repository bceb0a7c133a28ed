package app.brush;

/**
 * The shared frames: empty draws no frame.
 */
public final class Brushes {
	public static final Brushes instance = new Brushes();

	public final Brush empty = new Brush();
}
