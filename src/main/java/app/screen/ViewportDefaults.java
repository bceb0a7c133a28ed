package app.screen;

/**
 * The default layout area of the forms: the empty area at the origin.
 */
public final class ViewportDefaults {
	public static final Viewport DEFAULT = Viewport.DEFAULT;

	private ViewportDefaults() {
	}
}
