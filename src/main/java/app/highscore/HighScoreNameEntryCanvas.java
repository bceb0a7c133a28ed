/*
 * Lets the player type a name for a new high score and saves it. The constructor builds a
 * TextInput prefilled with the given text, sets the label and creates a ScoreSaver. keyPressed
 * sends fire and select keys to the command listener as the save command and passes all other keys
 * to the editor. close shows a "Please Wait" layer over the form while the typed name is written
 * to NameStore and the saver's entry and then saved, and removes the layer afterwards. paint draws
 * the background, label, editor, inherited content and that overlay layer in that order.
 */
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

public final class HighScoreNameEntryCanvas extends BaseGameForm {
    public final Event event;
    public ScreenBase activeLayer;
    public final Navigator navigator;
    public final Metrics canvasBounds;
    public final KeyCodeTable keyTranslator;
    public final ScoreSaver scoreSaver;
    public final TextInput textEditor;
    public final TextMessage waitingMessage;

    public HighScoreNameEntryCanvas(ScoreClient client, RecordSet records, LicenseInfo licence, ViewConfig parent, CommandListener listener, String command, ScoreTarget back, Color fillColour, Color borderColour) {
        super(listener, fillColour, borderColour);
        this.event = Event.DEFAULT;
        this.canvasBounds = Metrics.DEFAULT;
        this.keyTranslator = KeyCodeTable.instance;
        final TextMeasure font = TextMeasure.DEFAULT;
        final InputMode inputMode = new InputMode(InputMode.NAME);
        final TextInput input = new TextInput(this, inputMode, font, fillColour, borderColour);
        // The command string passed in becomes the editor's starting text, so the name field opens
        // prefilled with it.
        input.appendText(command);
        this.textEditor = input;
        label.setText("New High Score Enter Name:");
        invalidate();
        this.navigator = Navigator.INSTANCE;
        clock.getClass();
        final Colors colors = Colors.INSTANCE;
        final Color white = colors.white;
        this.waitingMessage = new TextMessage("Please Wait", white);
        // activeLayer is painted last, over everything else; it starts as EmptyScreen, and the
        // waiting message replaces it only while close saves.
        this.activeLayer = EmptyScreen.INSTANCE;
        this.scoreSaver = new ScoreSaver(client, records, licence, parent, back);
        final OperatingSystem system = Platform.INSTANCE.current();
        if(system.isSupported()) {
            this.textEditor.appendText("");
        }
    }

    @Override
    public final void keyPressed(int keyCode, int flags) {
        try {
            final TextBuilder buffer = new TextBuilder();
            buffer.appendString(" ");
            buffer.appendInt(keyCode);
            final String message = buffer.toString();
            this.event.getClass();
            Logger.log(new RenderState(message, this, "keyPressed"));
            final ServiceHolder services = ServiceHolder.instance;
            final NamedId key = this.keyTranslator.getById(keyCode);
            InputService service = services.service;

            // Keys are compared by the identity of the NamedId that getById returns. A key
            // matching fire or select submits the entry by sending ScoreSaver.saveCommand to the
            // listener set in setDisplayable, so that method has to run first. Any other key code
            // is typed into the editor.
            if(key != service.fireKey && key != service.selectKey) {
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
    public final void setDisplayable(CommandListener listener) {
        removeAllCommands();
        final OperatingSystem system = Platform.INSTANCE.current();
        final Commands commands = Commands.INSTANCE;
        // The fallback command is added only when the current system is not supported; cancel and
        // save are added in every case, in that order.
        if(!system.isSupported()) {
            addCommand(commands.fallbackCommand);
        }

        addCommand(commands.cancelCommand);

        addCommand(ScoreSaver.saveCommand);

        this.displayListener = listener;
        // Both listener fields get the same listener; keyPressed reads commandListener to submit
        // the save command.
        commandListener = listener;
    }

    @Override
    public final void close() {
        final Navigator navigator = this.navigator;
        try {
            // A failed navigation is logged and does not stop the close, so the name is still
            // saved.
            navigator.go(navigator.closeState);
        }
        catch(Exception ex) {
            navigator.tracer.getClass();
            Logger.log(new RenderState("Exception", navigator, "open", ex));
        }
        // The waiting message covers the form while the name is stored and saved, and EmptyScreen
        // is put back once save returns. Each state change is followed by a repaint request.
        this.activeLayer = this.waitingMessage;
        display.getClass();
        Display.repaint(this);
        super.close();
        // The save command is removed before saving starts, so it is no longer on offer while the
        // save runs.
        removeCommand(ScoreSaver.saveCommand);

        final String command = this.textEditor.getText();
        ScoreSaver saver = this.scoreSaver;
        final NameStore names = NameStore.INSTANCE;
        // The text is written both to NameStore under the saver's nameKey and to the saver's
        // entry, so save sees the typed name.
        names.store(saver.nameKey, command);
        saver.entry.name = command;
        saver.save();

        this.activeLayer = EmptyScreen.INSTANCE;
        Display.repaint(this);
    }

    @Override
    public final void paint(Logger g) {
        g.setColor(this.fillColour);

        // size holds the width and then the height; the whole area is filled with the fill colour
        // before anything else is drawn.
        final int[] size = this.canvasBounds.size;
        final int width = size[0];
        final int height = size[1];
        g.fillRect(0, 0, width, height);

        g.setColor(this.textColour);
        final String labelText = label.text;
        g.drawString(1, 1, labelText);

        int fontHeight = g.getFont().getHeight();
        // The editor sits one font height plus 2 pixels down, below the label drawn at (1, 1);
        // with a 12-pixel font it starts at y = 14.
        int y = fontHeight + 2;
        this.textEditor.draw(g, 1, y);

        super.paint(g);
        // The overlay is drawn after super.paint so that it covers the inherited content as well.
        this.activeLayer.paint(g);
    }

    @Override
    public final void open() {
        final Navigator navigator = this.navigator;
        try {
            navigator.go(navigator.openState);
        }
        catch(Exception ex) {
            navigator.tracer.getClass();
            Logger.log(new RenderState("Exception", navigator, "open", ex));
        }
        // open resets the overlay to EmptyScreen after navigating to openState; a navigation
        // failure is logged and open goes on.
        this.activeLayer = EmptyScreen.INSTANCE;
        super.open();
    }
}
