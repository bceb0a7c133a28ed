package game;

import app.form2.BaseGameForm;
import core.CommandListener;
import graphics.color.Color;
import logging.Logger;
import screens.ScreenBase;

/**
 * A form that shows one page (a help or controls layer) on its fill colour and offers the back
 * command; the fire key also goes back.
 */
public final class HelpForm extends BaseGameForm {
    public final ScreenBase page;

    public HelpForm(CommandListener listener, ScreenBase page, Color fillColour, Color textColour) {
        super(listener, fillColour, textColour);
        this.page = page;
        this.addCommand(FormCommands.BACK);
    }

    @Override
    public void paint(Logger g) {
        g.setColor(this.fillColour);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        this.page.paint(g);
        super.paint(g);
    }

    @Override
    public void keyPressed(int keyCode, int modifiers) {
        if (OptionsForm.gameKey(keyCode) == input.Keys.instance.fire && this.commandListener != null) {
            this.commandListener.commandAction(FormCommands.BACK, this);
        }
    }
}
