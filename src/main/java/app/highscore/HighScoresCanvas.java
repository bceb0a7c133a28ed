/*
 * Shows high score tables one track at a time. The constructor shows either a loading message or,
 * if scores are already present, the selected track's table, then starts a HighScoreLoadTask. That
 * task waits for this canvas to paint and then calls reloadScores, which asks the score client for
 * data; the answer returns through setHighScoresArray, which stores the records and switches to
 * the score view. switchToCommand selects a track's scores and offers the next track as a command.
 * repaint keeps levelConfig.level and the selected track command in step, and paint sets the
 * repainted flag the load task waits on.
 */
package app.highscore;

import app.demo.HighScoreClient;
import app.events.Dispatcher;
import app.events.KeyEvent;
import app.form2.BaseGameForm;
import app.form2.IntermissionInput;
import app.pool.Resource;
import app.race.SceneLayer;
import app.render.RenderState;
import app.text2.Clock;
import backdrop.Backdrop;
import backdrop.Backdrops;
import core.Command;
import core.CommandListener;
import core.RecordSet;
import display.Display;
import display.Metrics;
import events.EventHub;
import gesture.Factory;
import logging.Logger;
import graphics.color.Color;
import graphics.color.Colors;
import input.GameKey;
import input.InputMappingProvider;
import input.Keys;
import menu.Commands;
import screens.ScreenBase;
import screens.TextMessage;
import scores.EmptyScores;
import scores.ScoreCache;
import scores.ScoreClient;
import scores.ScoresListener;
import scores.ScoresScreen;
import scores.TrackCommands;
import scores.TrackScores;
import tasks.TaskRunner;
import text.TextMetrics;
import text.TextBuilder;
import view.ViewConfig;

public final class HighScoresCanvas extends BaseGameForm implements ScoresListener {
    /**
     * Set true at the end of every paint and cleared by HighScoreLoadTask, which spins on it from
     * another thread; volatile makes those writes visible across threads.
     */
    public volatile boolean repainted;
    public Command selectedCommand;
    public final IntermissionInput inputListener;
    public final ViewConfig levelConfig;
    public final Backdrop backdrop;
    public final TextMessage loadingMessage;
    public final ScoreClient scoreController;
    public final RecordSet scoreRecords;
    public final ScoresScreen scoreView;
    public ScreenBase activeView;

    public HighScoresCanvas(CommandListener previous, SceneLayer layer, ViewConfig parent, ScoresScreen scoreViewLayer, HighScoreClient scoreController, Factory factory) {
        super(previous, layer.start, layer.end);
        clock.getClass();
        final Colors colors = Colors.INSTANCE;
        final Color white = colors.white;
        this.loadingMessage = new TextMessage("Please Wait Getting Data From Server...", white);
        this.scoreRecords = new RecordSet(13);
        // Starts on the first track command; switchToCommand and repaint keep this field and
        // levelConfig.level in step.
        this.selectedCommand = ((Command[]) TrackCommands.RESOURCE.payload)[0];
        this.repainted = false;

        clock.getClass();
        clock.getClass();
        Logger.log(new RenderState("Start", this, "Constructor"));

        this.scoreView = scoreViewLayer;
        this.scoreController = scoreController;
        this.inputListener = new IntermissionInput(this);
        this.levelConfig = parent;
        final Color endColor = layer.end;
        // The layer's end colour is used for the loading message and the score text, and its start
        // colour for the backdrop.
        this.loadingMessage.color = endColor;
        scoreViewLayer.color = endColor;
        this.backdrop = Backdrops.create(layer.start, false);
        RecordSet records = this.scoreRecords;
        // Records that are the cache's unloaded marker mean no scores have been fetched yet, so
        // the loading message stays up until setHighScoresArray replaces it.
        if((TrackScores[]) records.records == ScoreCache.INSTANCE.unloaded) {
            this.activeView = this.loadingMessage;
        }
        else {
            clock.getClass();
            Logger.log(new RenderState("Show HighScores that are already loaded", this, "Constructor"));
            this.switchToCommand(this.selectedCommand);
            this.activeView = scoreViewLayer;
        }

        this.display.getClass();
        Display.repaint(this);

        // The task handed to TaskRunner waits for this canvas to paint before calling
        // reloadScores, so the loading view is drawn before scores are requested.
        TaskRunner.INSTANCE.execute(new HighScoreLoadTask(this, 0));
    }

    @Override
    public final void setDisplayable(CommandListener listener) {
        this.removeAllCommands();
        final Commands commands = Commands.INSTANCE;
        this.addCommand(commands.backCommand);
        this.displayListener = listener;
        commandListener = listener;
    }

    public final void reloadScores() {
        try {
            // This canvas is passed as the listener, so the scores come back through
            // setHighScoresArray; a failure is logged and the current view stays.
            this.scoreController.requestScores(this.levelConfig, this);
        }
        catch(Exception ex) {
            final Clock clock = this.clock;
            clock.getClass();
            clock.getClass();
            Logger.log(new RenderState("Exception", this, "Update", ex));
        }
    }

    public final void switchToCommand(Command command) {
        try {
            TextBuilder builder = new TextBuilder();
            clock.getClass();
            String text = "Start";
            builder.appendString(text);
            builder.appendObject(command);
            text = builder.toString();
            Logger.log(new RenderState(text, this, "Update"));

            final Commands menuCommands = Commands.INSTANCE;
            final Resource trackCommands = TrackCommands.RESOURCE;
            final Command[] tracks = (Command[]) trackCommands.payload;
            // The outer loop checks only that command is one of the track commands, and the inner
            // loop over the same array finds its index. A command that is not among them leaves
            // the scores and commands unchanged but is still stored as selected below.
            search:
            for(int i = tracks.length - 1; i >= 0; --i) {
                if(command == tracks[i]) {
                    final Command[] sameTracks = (Command[]) trackCommands.payload;
                    for(int index = sameTracks.length - 1; index >= 0; --index) {
                        if(command != sameTracks[index]) {
                            continue;
                        }
                        final TrackScores[] records = (TrackScores[]) this.scoreRecords.records;
                        // The index comes from the command array, but the wrap uses the record
                        // count. With 3 records, index 2 gives nextIndex 3, which wraps to 0, so
                        // the first track's command is the one offered next.
                        int nextIndex = index + 1;
                        if(nextIndex >= records.length) {
                            nextIndex = 0;
                        }
                        // With no records, EmptyScores is shown, and nextIndex wraps to 0 because
                        // index + 1 >= 0.
                        this.scoreView.scores = records.length > 0 ? records[index] : EmptyScores.INSTANCE;
                        // When nextIndex equals index, as with a single record at index 0, the
                        // commands are left as they are. Otherwise they are replaced by back plus
                        // the next track's command.
                        if(index != nextIndex) {
                            this.removeAllCommands();
                            this.addCommand(menuCommands.backCommand);
                            this.addCommand(sameTracks[nextIndex]);
                        }
                        break search;
                    }

                    Exception crash = new Exception("No Such Command");
                    throw crash;
                }
            }

            this.selectedCommand = command;
            // close, reload and open run in this order, so the intermission input listener is
            // removed from the Dispatcher and added again around the reload.
            this.close();
            this.reload();
            this.open();

            this.display.getClass();
            Display.repaint(this);
        }
        catch(Throwable thrown) {
            // Any Throwable, including the checked exception thrown above, leaves this method as
            // it is, without being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void close() {
        super.close();
        final IntermissionInput input = this.inputListener;
        input.getClass();
        Dispatcher.INSTANCE.removeListener(input);
    }

    @Override
    public final void setHighScoresArray(TrackScores[] scoreArray) {
        final Clock clock = this.clock;
        try {
            RenderState msg;
            if(scoreArray != null) {
                clock.getClass();
                TextBuilder sb = new TextBuilder();
                String header = "Start";

                sb.appendString(header);
                // For 5 records the log line reads "Start5"; a null array logs just "Start" and is
                // still passed to setRecords.
                sb.appendInt(scoreArray.length);
                header = sb.toString();
                msg = new RenderState(header, this, "setHighScoresArray");
            }
            else {
                clock.getClass();
                msg = new RenderState("Start", this, "setHighScoresArray");
            }

            Logger.log(msg);
            TrackScores[] scores = scoreArray;
            final RecordSet records = this.scoreRecords;
            records.setRecords(scores);

            // Selecting the stored command again loads the new records into scoreView before that
            // view replaces the loading message.
            this.switchToCommand(this.selectedCommand);
            this.activeView = this.scoreView;

            this.display.getClass();
            Display.repaint(this);
        }
        catch(Exception ex) {
            clock.getClass();
            Logger.log(new RenderState("Exception", this, "Update", ex));
        }
    }

    @Override
    public final void paint(Logger g) {
        this.backdrop.paint(g);

        this.activeView.paint(g);

        // The help line is drawn only once the loading message is no longer shown.
        if(this.loadingMessage != this.activeView) {
            final int[] size = ((Metrics)this.inputListener.listener).size;
            final int screenWidth = size[0];
            final int screenMiddle = screenWidth >> 1;

            final String help = "(Right = Next Track, Left = Previous Track)";
            final TextMetrics metrics = TextMetrics.SHARED;
            final int widthOfHelpText = g.getFont().stringWidth(help);
            final int helpTextAdjustment = widthOfHelpText >> 1;

            final int lineSize = metrics.lineHeight;
            final int finalY = lineSize * 2;
            final int finalX = screenMiddle - helpTextAdjustment;
            // The help text is centred: for a screen width of 240 and a text width of 200, x = 120
            // - 100 = 20. y is two line heights from TextMetrics.SHARED.
            g.drawString(finalX, finalY, help);
        }

        super.paint(g);
        // The flag is set last, after all drawing, so the load task's wait ends only after a
        // complete paint.
        this.repainted = true;
    }

    @Override
    public final void open() {
        super.open();
        final IntermissionInput input = this.inputListener;
        input.getClass();
        Dispatcher.INSTANCE.addListener(input);
    }

    /**
     * A key press goes to the game key listeners, this list's input among them, as the game key
     * the player's key mapping binds it to: right and left turn the pages.
     */
    @Override
    public final void keyPressed(int keyCode, int modifiers) {
        final GameKey key = InputMappingProvider.instance.getMapping().keyMapping.find(keyCode);
        // Keys that map to the none key are dropped; a mapped key is dispatched with its key code
        // and the game key's id.
        if (key != Keys.instance.none) {
            EventHub.INSTANCE.dispatch(new KeyEvent(keyCode, key.keyId));
        }
    }

    /** The track (levelConfig.level) shown, as the keys last left it. */
    public int shownLevel = 1;

    /**
     * Left and right change levelConfig.level and ask for a repaint: the track of that level is
     * shown. A track chosen by its command sets the level in turn, so the keys go on from there.
     */
    @Override
    public final void repaint() {
        final Command[] tracks = (Command[]) TrackCommands.RESOURCE.payload;
        final ViewConfig level = this.levelConfig;
        // A level changed by the keys wins: the matching track is selected and the method returns
        // without calling super.repaint, since switchToCommand requests a repaint itself. With 4
        // tracks, level 6 gives (6 - 1) % 4 = 1, the second track.
        if (level.level != this.shownLevel) {
            this.shownLevel = level.level;
            this.switchToCommand(tracks[(level.level - 1) % tracks.length]);
            return;
        }
        // Otherwise the level follows the selected command: selecting the third track sets both
        // level and shownLevel to 3, so the next key change counts from there.
        for (int index = 0; index < tracks.length; index++) {
            if (tracks[index] == this.selectedCommand) {
                level.level = this.shownLevel = index + 1;
            }
        }
        super.repaint();
    }

    // Passes a checked exception on without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
