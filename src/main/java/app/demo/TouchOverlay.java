package app.demo;

import app.gl.GlThemeHolder;
import graphics.color.Color;
import input2.TouchEntry;
import input2.TouchGroups;
import logging.Logger;
import painting.PaintLayer;
import touch.TouchButton;

/**
 * Draws the on-screen touch controls that are up: a button with an image skin as that image, any
 * other control as an outline in the track's colour.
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
                if (entry instanceof TouchButton && ((TouchButton) entry).skin instanceof String) {
                    final core.Image image = GlThemeHolder.theme.loadImage((String) ((TouchButton) entry).skin);
                    // anchor 20 is TOP | LEFT
                    g.drawImage(image, area.bounds.x, area.bounds.y, 20);
                } else {
                    g.drawRect(area.bounds.x, area.bounds.y, area.width, area.height);
                }
            }
        }
    }
}
