package ui.widget;

import javax.microedition.khronos.opengles.GL10;

import app.drawing.ShapeDrawer;

import core.Command;

import graphics.color.Color;

/**
 * Widget that takes its label from a wrapped element.
 */
public final class ViewWrapper extends ShapeDrawer {

    /**
     * The wrapped element.
     */
    public final Command command;

    /**
     * command must not be null, because its label is read before the field is set.
     */
    public ViewWrapper(Command command, Color foreground, Color background) {
        super(command.label, foreground, background);
        this.command = command;
    }

    /** The widget is drawn through the graphics context; it keeps no frame state. */
    @Override
    public final void update(Object overlay) {
    }

    /** Nothing is drawn straight through GL. */
    @Override
    public final void render(GL10 gl, Object glView) {
    }

}
