package app.shape;

import app.brush.BrushSlot;
import graphics.color.Color;
import logging.Logger;

/**
 * A filled rectangle of one colour, offset from the position it is drawn at.
 */
public final class Swatch extends BrushSlot {
	public final int width;
	public final int height;
	public final int offsetX;
	public final int offsetY;
	public final Color color;

	public Swatch(int width, int height, int offsetX, int offsetY, Color color) {
		this.width = width;
		this.height = height;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.color = color;
	}

	@Override
	public void draw(Logger g, int x, int y) {
		g.setColor(this.color.value);
		g.fillRect(x + this.offsetX, y + this.offsetY, this.width, this.height);
	}
}
