/*
 * Draws two red text lines, the GameScreen's track and goal labels, centered horizontally above
 * the display center. refresh() copies the labels in, and paint() draws them with the overlay's
 * own font, restoring the previous font afterwards.
 */
package app.demo;

import graphics.color.Color;
import graphics.color.Colors;
import text.TextLayout;
import display.Metrics;
import app.form2.BaseScreen;
import logging.Logger;
import scene.Overlay;
import text.DefaultFormatter;
import text.MetricFormat;
import text.TextMetrics;
import core.TextMeasure;

public final class DemoTextOverlay extends Overlay {
    /**
     * Empty strings until refresh() runs.
     */
    public final String[] lines;
    public final int[] lineOffsets;
    public final int color;
    public final TextMeasure font;
    public final MetricFormat textStyle;
    public final TextLayout textLayout;
    public final BaseScreen game;
    {
        this.textStyle = MetricFormat.INSTANCE;
        this.textLayout = TextLayout.INSTANCE;
        this.font = TextMeasure.DEFAULT;
    }
    public DemoTextOverlay(final BaseScreen game) {
        this.game = game;
        String[] messages = {"", ""};
        this.lines = messages;
        this.color = Colors.INSTANCE.red.value;
        {
            final int rowHeight = TextMetrics.INSTANCE.lineHeight;
            int[] lineOffsets = {rowHeight * 5, rowHeight * 4};
            this.lineOffsets = lineOffsets;
        }
    }

    /**
     * Ignored; the color is fixed to red at construction.
     */
    @Override
    public final void setColor(final Color colorData) {
    }
    /**
     * Casts game to GameScreen, so any other BaseScreen throws ClassCastException here.
     */
    @Override
    public final void refresh() {
        GameScreen screen = (GameScreen) game;
        this.lines[0] = screen.trackLabel;
        this.lines[1] = screen.goalLabel;
    }
    @Override
    public final void paint(final Logger g) {
        final TextMeasure savedFont = g.getFont();
        final TextMeasure font = this.font;
        final MetricFormat style = this.textStyle;
        final DefaultFormatter format = style.primary;
        g.apply(font, format);
        final Metrics displayInfo = Metrics.INSTANCE;
        final int[] lineOffsets = this.lineOffsets;
        final int color = this.color;
        g.setColor(color);
        final String[] lineArray = this.lines;
        // draws each line centered horizontally
        for (int index = lineArray.length - 1; index >= 0; --index) {
            // Half the text width is subtracted from the center x: an 80-pixel line with center x
            // 120 starts at 80.
            int halfWidth = g.getFont().stringWidth(lineArray[index]) >> 1;
            final String line = lineArray[index];
            g.drawString(displayInfo.center[0] - halfWidth, displayInfo.center[1] - lineOffsets[index], line);
        }
        // Restores the font read on entry, paired with the primary format.
        g.apply(savedFont, format);
    }
}
