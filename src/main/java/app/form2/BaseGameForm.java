package app.form2;

import app.label.TextLabel;
import app.text2.Clock;
import components.Component;
import core.Command;
import core.CommandListener;
import core.Displayable;
import display.Display;
import graphics.color.Color;
import logging.Logger;
import text.TextMetrics;

/**
 * A form screen with a label, a fill colour and a text colour, and the commands it offers, which
 * it draws along the bottom edge: the first at the left, the others from the right.
 */
public abstract class BaseGameForm extends Component implements Displayable {
    public final TextLabel label = new TextLabel("");
    public final int fillColour;
    public final int textColour;
    /** The fill colour, under the name the composite scenes use. */
    public final int backgroundColor;
    public final Clock clock = Clock.INSTANCE;
    /** The display this form is drawn on. */
    public final Display display = Display.INSTANCE;
    /** Gets the display events of this form; set with setDisplayable. */
    public CommandListener displayListener;

    public BaseGameForm(CommandListener listener, Color fillColour, Color textColour) {
        super(fillColour, textColour);
        this.commandListener = listener;
        this.displayListener = listener;
        this.fillColour = fillColour.value;
        this.textColour = textColour.value;
        this.backgroundColor = this.fillColour;
    }

    /** Makes listener the listener of this form's commands and display events. */
    public void setDisplayable(CommandListener listener) {
        this.displayListener = listener;
        this.commandListener = listener;
    }

    /** Drops every command of the form. */
    public void removeAllCommands() {
        this.resetState();
    }

    /** Lays the form out again and has it drawn again. */
    public void invalidate() {
        this.needsLayout = true;
        Display.repaint(this);
    }

    /** Reloads what the form shows: it is laid out and drawn again. */
    public void reload() {
        this.invalidate();
    }

    /** Draws the labels of the commands along the bottom edge. */
    @Override
    public void paint(Logger g) {
        final int count = this.stack.size();
        if (count == 0) {
            return;
        }
        final int y = this.getHeight() - TextMetrics.SHARED.lineHeight - 2;
        g.setColor(this.textColour);
        int right = this.getWidth() - 2;
        for (int index = 0; index < count; index++) {
            final Object entry = this.stack.elementAt(index);
            final String text = entry instanceof Command ? ((Command) entry).label : String.valueOf(entry);
            if (index == 0) {
                g.drawString(2, y, text);
            } else {
                right -= g.getTextMeasure().width(text);
                g.drawString(right, y, text);
                right -= 8;
            }
        }
    }
}
