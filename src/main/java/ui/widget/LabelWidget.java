package ui.widget;

import app.render.RenderState;

import graphics.color.Color;

/**
 * Text widget with foreground and background colors.
 */
public final class LabelWidget extends RenderState {
    /**
     * Passes the text and both colors to RenderState and adds no behavior.
     */
    public final app.label.TextLabel label;

    public LabelWidget(String text, Color fg, Color bg) {
        super(text, fg, bg);
        this.label = new app.label.TextLabel(text);
    }

    /** Width of the label text in the default font. */
    public int width() {
        return core.TextMeasure.DEFAULT.width(this.label.text);
    }
}
