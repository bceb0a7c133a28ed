package ui.widget;

import app.drawing.ShapeDrawer;

import core.Element;

import graphics.color.Color;

/**
 * Widget that takes its label from a wrapped element.
 */
public final class ViewWrapper extends ShapeDrawer {

    /**
     * The wrapped element.
     */
    public final Element editor;

    /**
     * editor must not be null, because its label is read before the field is set.
     */
    public ViewWrapper(Element editor, Color foreground, Color background) {
        super(editor.label, foreground, background);
        this.editor = editor;
    }

}
