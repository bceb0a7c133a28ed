package app.drawing;

import app.pool.Resource;

import text.TextMetrics;

import app.text2.Clock;

import graphics.color.Color;

import app.graphics.Logger;

import app.style.LabelStyle;

import ui.widget.LabelWidget;

public abstract class ShapeDrawer extends Resource {

    public final Clock clock = Clock.DEFAULT;
    public final int padding;

    public ShapeDrawer(final String name, final Color foreground, final Color background) {
        super(name, foreground, background);
        // Padding is the text width of the name plus 2, the same 2 that drawContent adds to x.
        padding = TextMetrics.SHARED.font.measure(getName()) + 2;
    }

    @Override
    public void drawContent(final Logger gl, final int x, final int y) {
        // payload must be a LabelWidget whose style is a LabelStyle, and its colour sets the text
        // colour.
        gl.setColor(((Color) ((LabelStyle) ((LabelWidget) payload).style).color).value);
        gl.drawText(x + 2, y, getName());
    }
}
