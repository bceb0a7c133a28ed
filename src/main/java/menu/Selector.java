package menu;

import app.pool.Resource;
import color.ColorTarget;
import display.Metrics;
import graphics.color.Color;
import graphics.color.Colors;
import logging.Logger;
import screens.ScreenBase;
import text.TextMetrics;

/**
 * Shows which slot of the demo is selected: its name, centred near the bottom of the screen, in
 * the colour of the game.
 */
public final class Selector extends ScreenBase implements ColorTarget {
    public Slot target = EmptySlot.INSTANCE;
    public Color color = Colors.INSTANCE.white;

    @Override
    public void paint(Logger g) {
        final Slot target = this.target;
        if (target == null || target == EmptySlot.INSTANCE) {
            return;
        }
        final int[] size = Metrics.INSTANCE.size;
        final int y = size[1] - TextMetrics.SHARED.lineHeight * 3;
        g.setColor(this.color.value);
        g.drawString((size[0] - g.getTextMeasure().width(target.name)) >> 1, y, target.name);
    }

    /** A colour event: its payload, when a colour, becomes the selector's colour. */
    @Override
    public void visit(Resource event) {
        if (event != null && event.payload instanceof Color) {
            this.color = (Color) event.payload;
        }
    }
}
