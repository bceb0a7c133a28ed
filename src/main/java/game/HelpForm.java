package game;

import android.view.KeyEvent;

import app.audio.MenuSounds;
import app.audio.SoundPlayer;
import app.form2.BaseGameForm;
import app.help.HelpScreen;
import app.license.DefaultLicenseInfo;
import core.CommandListener;
import graphics.color.Color;
import input.GameKey;
import input.InputMappingProvider;
import input.Keys;
import input.NamedId;
import keymap.InputMap;
import logging.Logger;
import screens.ScreenBase;

/**
 * A form that shows one page (a help or controls layer) on its fill colour and offers the back
 * command. On a controls page (a HelpScreen) up and down pick a game key and fire asks for a new
 * input: the next key pressed is bound to the picked game key and the binding is stored; the
 * Android back key cancels the request. On any other page the fire key goes back.
 */
public final class HelpForm extends BaseGameForm {
    public final ScreenBase page;
    /** The entry of the controls page that is picked. */
    public int selected;
    /** True after fire: the next key pressed becomes an input of the picked game key. */
    public boolean waiting;

    public HelpForm(CommandListener listener, ScreenBase page, Color fillColour, Color textColour) {
        super(listener, fillColour, textColour);
        this.page = page;
        this.addCommand(FormCommands.BACK);
        if (page instanceof HelpScreen) {
            this.pick(0, null);
        }
    }

    @Override
    public void paint(Logger g) {
        g.setColor(this.fillColour);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        this.page.paint(g);
        if (this.waiting) {
            g.setColor(this.textColour);
            g.drawString(8, this.getHeight() / 2, "Press a key");
        }
        super.paint(g);
    }

    /** The game key of the picked entry of the controls page. */
    public GameKey selectedKey() {
        final HelpScreen screen = (HelpScreen) this.page;
        return (GameKey) screen.entries[this.selected].context;
    }

    /** Picks entry index (kept within the entries) and shows it with input highlighted. */
    public void pick(int index, NamedId input) {
        final HelpScreen screen = (HelpScreen) this.page;
        this.selected = Math.max(0, Math.min(index, screen.entries.length - 1));
        screen.updateBindings(this.selectedKey(), input);
        this.repaint();
    }

    /** Binds the input of the key code to the picked game key and stores the binding. */
    public void bind(int keyCode) {
        final InputMap map = InputMappingProvider.instance.getMapping();
        final NamedId input = map.keyMapping.input(keyCode);
        map.save(DefaultLicenseInfo.instance, input, this.selectedKey());
        this.pick(this.selected, input);
    }

    @Override
    public void keyPressed(int keyCode, int modifiers) {
        final SoundPlayer sounds = SoundPlayer.INSTANCE;
        if (this.waiting) {
            this.waiting = false;
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode <= 0) {
                sounds.play(MenuSounds.ERROR);
                this.repaint();
            } else {
                this.bind(keyCode);
                sounds.play(MenuSounds.SELECT);
            }
            return;
        }
        final GameKey key = OptionsForm.gameKey(keyCode);
        final Keys keys = Keys.instance;
        if (keyCode == KeyEvent.KEYCODE_BACK || (key == keys.fire && !(this.page instanceof HelpScreen))) {
            if (this.commandListener != null) {
                this.commandListener.commandAction(FormCommands.BACK, this);
            }
        } else if (!(this.page instanceof HelpScreen)) {
            sounds.play(MenuSounds.ERROR);
        } else if (key == keys.up) {
            this.pick(this.selected - 1, null);
        } else if (key == keys.down) {
            this.pick(this.selected + 1, null);
        } else if (key == keys.fire) {
            this.waiting = true;
            sounds.play(MenuSounds.SELECT);
            this.repaint();
        } else {
            sounds.play(MenuSounds.ERROR);
        }
    }
}
