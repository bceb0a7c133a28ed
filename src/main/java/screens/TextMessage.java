/*
 * Draws a single line of text centred on the screen in the message's colour, each time paint is
 * called.
 */
package screens;

import display.Metrics;
import graphics.color.Color;
import logging.Logger;

/**
 * A one-line message drawn centred on the screen, in its colour.
 */
public class TextMessage extends ScreenBase {
    public final String text;
    public Color color;

    public TextMessage(String text, Color color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public void paint(Logger g) {
        final int[] center = Metrics.INSTANCE.center;
        g.setColor(this.color.value);
        // Halving the measured width with >> 1 puts the text's midpoint on the centre: a 40-wide
        // string at centre x 120 starts at x 100.
        g.drawString(center[0] - (g.getTextMeasure().width(this.text) >> 1), center[1], this.text);
    }
}
