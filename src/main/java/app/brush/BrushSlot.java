package app.brush;

import logging.Logger;

/**
 * A frame drawn behind a form item, placed at the item's position.
 */
public abstract class BrushSlot {
	public abstract void draw(Logger g, int x, int y);
}
