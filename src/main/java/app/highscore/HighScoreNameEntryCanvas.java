package app.highscore;

import app.form2.BaseGameForm;
import app.license.LicenseInfo;
import app.render.RenderState;
import core.CommandListener;
import core.RecordSet;
import core.TextMeasure;
import display.Display;
import display.Metrics;
import edit.InputMode;
import logging.Logger;
import graphics.color.Color;
import graphics.color.Colors;
import input.Event;
import input.InputService;
import input.KeyCodeTable;
import input.NamedId;
import input.ServiceHolder;
import menu.Commands;
import nav.Navigator;
import screens.EmptyScreen;
import screens.ScreenBase;
import screens.TextMessage;
import scores.NameStore;
import scores.ScoreClient;
import scores.ScoreTarget;
import system.os.OperatingSystem;
import system.os.Platform;
import ui.widget.TextInput;
import text.TextBuilder;
import view.ViewConfig;

/**
 * Form where the player types a name for a new high score; closing it stores the name and saves
 * the entry through ScoreSaver.
 */
public final class HighScoreNameEntryCanvas extends BaseGameForm {
    public final Event event;
    public ScreenBase activeLayer;
    public final Navigator navigator;
    public final Metrics canvasBounds;
    public final KeyCodeTable keyTranslator;
    public final ScoreSaver scoreSaver;
    public final TextInput textEditor;
    public final TextMessage waitingMessage;

    public HighScoreNameEntryCanvas(ScoreClient fs, RecordSet sds, LicenseInfo licence, ViewConfig parent, CommandListener listener, String command, ScoreTarget back, Color fillColour, Color borderColour) {
        super(listener, fillColour, borderColour);
        this.event = Event.DEFAULT;
        this.canvasBounds = Metrics.DEFAULT;
        this.keyTranslator = KeyCodeTable.instance;
        final TextMeasure font = TextMeasure.DEFAULT;
        final InputMode m = new InputMode(1);
        final TextInput ti = new TextInput(this, m, font, fillColour, borderColour);
        // The editor starts filled with the given command text.
        ti.appendText(command);
        this.textEditor = ti;
        label.setText("New High Score Enter Name:");
        invalidate();
        this.navigator = Navigator.INSTANCE;
        clock.getClass();
        final Colors colors = Colors.INSTANCE;
        final Color temp = colors.white;
        this.waitingMessage = new TextMessage("Please Wait", temp);
        this.activeLayer = EmptyScreen.INSTANCE;
        this.scoreSaver = new ScoreSaver(fs, sds, licence, parent, back);
        final OperatingSystem sc = Platform.INSTANCE.current();
        if(sc.isSupported()) {
            this.textEditor.appendText("");
        }
    }

    @Override
    public final void keyPressed(int keyCode, int flags) {
        try {
            final TextBuilder buffer = new TextBuilder();
            buffer.appendString(" ");
            buffer.appendInt(keyCode);
            final String sb = buffer.toString();
            this.event.getClass();
            Logger.log(new RenderState(sb, this, "keyPressed"));
            final ServiceHolder serHol = ServiceHolder.instance;
            final NamedId r_settings = this.keyTranslator.getById(keyCode);
            InputService temp = serHol.service;

            // Fire and select keys submit through the save command; every other key goes to the
            // text editor.
            if(r_settings != temp.fireKey && r_settings != temp.selectKey) {
                this.textEditor.onKeyPressed(keyCode);
            }
            else {
                this.scoreSaver.getClass();
                commandListener.commandAction(ScoreSaver.saveCommand, this);
            }
        }
        catch(Exception ex) {
            Logger.log(new RenderState("Exception", this, "keyPressed", ex));
        }
    }

    @Override
    public final void keyReleased(int keyCode) {
    }

    @Override
    public final void removeGameKeyEvent(int keyCode, int flags) {
    }

    @Override
    public final void setDisplayable(CommandListener d) {
        // The command set is rebuilt each time: fallback only where the platform is not supported,
        // then cancel and save.
        removeAllCommands();
        final OperatingSystem sc = Platform.INSTANCE.current();
        final Commands sorted = Commands.INSTANCE;
        if(!sc.isSupported()) {
            addCommand(sorted.fallbackCommand);
        }

        addCommand(sorted.cancelCommand);

        addCommand(ScoreSaver.saveCommand);

        // The same listener serves both display and command events.
        this.displayListener = d;
        commandListener = d;
    }

    @Override
    public final void close() {
        final Navigator navigator = this.navigator;
        navigator.getClass();
        try {
            navigator.go(navigator.closeState);
        }
        catch(Exception ex) {
            navigator.tracer.getClass();
            Logger.log(new RenderState("Exception", navigator, "open", ex));
        }
        // The waiting message is swapped in and repainted before saving, so it is on screen around
        // the save.
        this.activeLayer = this.waitingMessage;
        display.getClass();
        Display.repaint(this);
        super.close();
        // Save is removed so it cannot be triggered again during or after saving.
        removeCommand(ScoreSaver.saveCommand);

        final String command = this.textEditor.getText();
        ScoreSaver saver = this.scoreSaver;
        saver.getClass();
        final NameStore names = NameStore.INSTANCE;
        // The name is stored under the saver's key and copied into the entry before save() sends
        // that entry.
        names.store(saver.nameKey, command);
        saver.entry.name = command;
        saver.save();

        // Back to the empty layer once save returns.
        this.activeLayer = EmptyScreen.INSTANCE;
        Display.repaint(this);
    }

    @Override
    public final void paint(Logger grapics) {
        // Order matters: background, label, editor, base form, then the active layer on top so the
        // waiting message covers the rest.
        grapics.setColor(this.fillColour);

        final int[] temp = this.canvasBounds.size;
        final int xAdjustment = temp[0];
        final int yAdjustment = temp[1];
        grapics.fillRect(0, 0, xAdjustment, yAdjustment);

        grapics.setColor(this.textColour);
        final String tr = label.text;
        grapics.drawString(1, 1, tr);

        int font = grapics.getFont().getHeight();
        // The editor sits one font height plus 2 below the label; with a 12-pixel font it is drawn
        // at y=14.
        int y = font + 2;
        this.textEditor.draw(grapics, 1, y);

        super.paint(grapics);
        this.activeLayer.paint(grapics);
    }

    @Override
    public final void open() {
        final Navigator navigator = this.navigator;
        navigator.getClass();
        try {
            navigator.go(navigator.openState);
        }
        catch(Exception ex) {
            navigator.tracer.getClass();
            Logger.log(new RenderState("Exception", navigator, "open", ex));
        }
        // Clears any waiting layer left from a close before the form is shown.
        this.activeLayer = EmptyScreen.INSTANCE;
        super.open();
    }
}
