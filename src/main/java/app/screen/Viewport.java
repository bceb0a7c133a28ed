package app.screen;

import geometry.Bounds;

/**
 * The area a form is laid out in: its top-left position and its width and height.
 */
public final class Viewport {
	/** An empty area at the origin. */
	public static final Viewport DEFAULT = new Viewport(new Bounds(), 0, 0);

	public final Bounds position;
	public final int width;
	public final int height;

	public Viewport(Bounds position, int width, int height) {
		this.position = position;
		this.width = width;
		this.height = height;
	}
}
