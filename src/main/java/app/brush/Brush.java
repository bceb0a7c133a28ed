package app.brush;

import logging.Logger;

/**
 * A frame that leaves the item without a background: drawing it paints nothing.
 */
public final class Brush extends BrushSlot {
	@Override
	public void draw(Logger g, int x, int y) {
	}
}
