package color;

import app.pool.Visitor;

/**
 * Something that takes the colour events of graphics.color.ColorSingleton (a colour in the
 * event's payload) and changes its colour to it.
 */
public interface ColorTarget extends Visitor {
}
