package app.drawing;

import app.pool.Resource;

import text.TextMetrics;

import app.text2.Clock;

import graphics.color.Color;

import logging.Logger;

import text.TextLayout;

import ui.widget.LabelWidget;

public abstract class ShapeDrawer extends Resource {

    public final Clock clock = Clock.INSTANCE;
    public final int padding;

    public ShapeDrawer(final String name, final Color foreground, final Color background) {
        super(name, foreground, background);
        // Padding is the text width of the name plus 2, the same 2 that drawContent adds to x.
        padding = TextMetrics.SHARED.font.width(getName()) + 2;
    }

    /** Height of the label text; items are stacked by it. */
    public int getHeight() {
        return ((LabelWidget) payload).getTextHeight();
    }

    public void drawContent(final Logger gl, final int x, final int y) {
        // payload must be a LabelWidget; the fill colour of its text layout sets the text colour.
        gl.setColor(((Color) ((TextLayout) ((LabelWidget) payload).lightIndices).fillColor).value);
        gl.drawString(x + 2, y, getName());
    }
}
