package game;

import java.util.Enumeration;

import android.view.KeyEvent;

import app.audio.MenuSounds;
import app.audio.SoundPlayer;
import app.feature.OptionsStore;
import app.form2.BaseGameForm;
import collections.ObjectList;
import core.CommandListener;
import graphics.color.Color;
import input.GameKey;
import input.InputMappingProvider;
import input.Keys;
import app.license.DefaultLicenseInfo;
import logging.Logger;
import text.TextMetrics;

/**
 * The options of one option store, group by group: each option is on while the device's enabled
 * list holds it. Up and down pick an option, fire, left or right turn it on or off (the change is
 * stored and the feature listeners are told); the back command and the Android back key leave.
 */
public final class OptionsForm extends BaseGameForm {
    public final String title;
    /** Group names and options in the order they are drawn: a String heads its group. */
    public final ObjectList lines = new ObjectList();
    public int selected;

    public OptionsForm(CommandListener listener, String title, OptionsStore store, Color fillColour, Color textColour) {
        super(listener, fillColour, textColour);
        this.title = title;
        final Enumeration groups = store.values.keys();
        while (groups.hasMoreElements()) {
            final Object group = groups.nextElement();
            this.lines.add(String.valueOf(group));
            final ObjectList options = (ObjectList) store.values.get(group);
            for (int index = 0; index < options.size; index++) {
                this.lines.add(options.items[index]);
            }
        }
        this.selected = this.next(-1, 1);
        this.addCommand(FormCommands.BACK);
    }

    /** The game key bound to a key code, Keys.none for none. */
    public static GameKey gameKey(int keyCode) {
        return InputMappingProvider.instance.getMapping().keyMapping.find(keyCode);
    }

    /** The next option line from index in direction step; index itself when there is none. */
    public int next(int index, int step) {
        for (int line = index + step; line >= 0 && line < this.lines.size; line += step) {
            if (!(this.lines.items[line] instanceof String)) {
                return line;
            }
        }
        return index;
    }

    public boolean isOn(Object option) {
        return OptionsStore.isOn(option);
    }

    /** Turns the option on when it is off and off when it is on, and stores it. */
    public void toggle(Object option) {
        OptionsStore.set(DefaultLicenseInfo.instance, option, !OptionsStore.isOn(option));
        SoundPlayer.INSTANCE.play(MenuSounds.SELECT);
        this.repaint();
    }

    @Override
    public void keyPressed(int keyCode, int modifiers) {
        final GameKey key = OptionsForm.gameKey(keyCode);
        final Keys keys = Keys.instance;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.commandListener != null) {
                this.commandListener.commandAction(FormCommands.BACK, this);
            }
        } else if (key == keys.up) {
            this.selected = this.next(this.selected, -1);
            this.repaint();
        } else if (key == keys.down) {
            this.selected = this.next(this.selected, 1);
            this.repaint();
        } else if ((key == keys.fire || key == keys.left || key == keys.right)
                && this.selected >= 0 && this.selected < this.lines.size) {
            this.toggle(this.lines.items[this.selected]);
        } else {
            SoundPlayer.INSTANCE.play(MenuSounds.ERROR);
        }
    }

    @Override
    public void paint(Logger g) {
        g.setColor(this.fillColour);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        final int lineHeight = TextMetrics.SHARED.lineHeight;
        g.setColor(this.textColour);
        g.drawString(8, lineHeight, this.title);
        for (int line = 0; line < this.lines.size; line++) {
            final Object entry = this.lines.items[line];
            final int y = (line + 3) * lineHeight;
            if (entry instanceof String) {
                g.drawString(8, y, (String) entry);
            } else {
                final String state = this.isOn(entry) ? "On" : "Off";
                g.drawString(24, y, (line == this.selected ? "> " : "  ") + entry + ": " + state);
            }
        }
        super.paint(g);
    }
}
