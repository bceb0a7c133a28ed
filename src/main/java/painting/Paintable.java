package painting;

import logging.Logger;

/**
 * Something that paints itself on a graphics context: its body, and an overlay drawn above
 * everything painted before it.
 */
public interface Paintable {

    void paint(Logger g);

    /** Most paintables have no overlay. */
    default void paintOverlay(Logger g) {
    }
}
