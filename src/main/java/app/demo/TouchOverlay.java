package app.demo;

import graphics.color.Color;
import input2.TouchEntry;
import input2.TouchGroups;
import logging.Logger;
import painting.PaintLayer;

/**
 * Outlines the on-screen touch controls that are up, in the track's colour.
 */
public final class TouchOverlay extends PaintLayer {
    public final Color color;

    public TouchOverlay(Color color) {
        this.color = color;
    }

    @Override
    public void paint(Logger g) {
        final collections.ObjectList entries = TouchGroups.instance.items;
        g.setColor(this.color.value);
        for (int index = entries.size - 1; index >= 0; index--) {
            final Object entry = entries.items[index];
            if (entry instanceof TouchEntry && ((TouchEntry) entry).area != null) {
                final geom.Region area = ((TouchEntry) entry).area;
                g.drawRect(area.bounds.x, area.bounds.y, area.width, area.height);
            }
        }
    }
}
