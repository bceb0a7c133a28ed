package painting;

import logging.Logger;

/**
 * A layer of a screen that paints what it holds in payload. The base layer paints nothing.
 */
public abstract class PaintLayer implements Paintable {

    public Object payload;

    public PaintLayer() {
    }

    @Override
    public void paint(Logger g) {
    }

    @Override
    public void paintOverlay(Logger g) {
    }
}
