package app.screen;

import geometry.Bounds;

/**
 * The area a form is laid out in: its top-left position and its size.
 */
public final class Viewport {
	/** An empty area at the origin. */
	public static final Viewport DEFAULT = new Viewport(new Bounds(), 0, 0);

	public final Bounds position;
	public final int width;
	public final int height;

	/** The size is taken from size, the position is x, y. */
	public Viewport(Bounds size, int x, int y) {
		this.width = size.width;
		this.height = size.height;
		this.position = new Bounds(x, y, size.width, size.height);
	}
}
