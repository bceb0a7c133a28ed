package app.race;

import logging.Logger;

/**
 * The "Missed" label drawn on a checkpoint the player has not driven over yet.
 */
public final class MissedMarker {
    public static final String TEXT = "Missed";

    /** Draws the label with its left edge at x; the caller has set the colour. */
    public void paint(final Logger g, final int x, final int y) {
        g.drawString(x - g.getFont().stringWidth(TEXT), y, TEXT);
    }
}
