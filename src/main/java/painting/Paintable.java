package painting;

import logging.Logger;

/**
 * Something that paints itself on a graphics context: its body (paint, the frame's 2-D pass), and
 * its 3-D form (paintOverlay, the 3-D pass drawn before the 2-D one).
 */
public interface Paintable {

    void paint(Logger g);

    /** Most paintables have no 3-D form. */
    default void paintOverlay(Logger g) {
    }
}
