/*
 * A PaintLayer whose overlay paints nothing; GameWorld uses it on touch screens.
 */
package app.race;

public final
class EmptyDraw
extends painting.PaintLayer
{
	@Override public final void
		paintOverlay(logging.Logger g) {}

	public
	EmptyDraw() {
	}
}
