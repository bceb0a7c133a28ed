package app.drawing;

import app.pool.Resource;

import text.TextMetrics;

import app.text2.Clock;

import graphics.color.Color;

import logging.Logger;

import text.TextLayout;

import ui.widget.LabelWidget;

public abstract class ShapeDrawer extends Resource {

    public final Clock clock = Clock.DEFAULT;
    /** clock under the name the text box uses. */
    public final Clock anchor = Clock.DEFAULT;
    public final int padding;
    /** The same value as padding, the width the forms lay the item out with. */
    public final int width;

    public ShapeDrawer(final String name, final Color foreground, final Color background) {
        super(name, foreground, background);
        // Padding is the text width of the name plus 2, the same 2 that drawContent adds to x.
        padding = TextMetrics.SHARED.font.measure(getName()) + 2;
        width = padding;
    }

    /** getHeight under the name the forms use. */
    public int height() {
        return getHeight();
    }

    /** getName under the name the text box uses. */
    public String getLabel() {
        return getName();
    }

    /** getName under the name the forms use. */
    public String label() {
        return getName();
    }

    /** drawContent under the name the forms use. */
    public void draw(final Logger gl, final int x, final int y) {
        drawContent(gl, x, y);
    }

    /** Height of the label text; items are stacked by it. */
    public int getHeight() {
        return ((LabelWidget) payload).getTextHeight();
    }

    public void drawContent(final Logger gl, final int x, final int y) {
        // payload must be a LabelWidget whose style is a LabelStyle, and its colour sets the text
        // colour.
        gl.setColor(((TextLayout) ((LabelWidget) payload).lightIndices).fillColor.value);
        gl.drawText(x + 2, y, getName());
    }
}
