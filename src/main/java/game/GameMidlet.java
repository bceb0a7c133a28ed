package game;

import java.util.Hashtable;

import app.demo.DemoCanvas;
import app.feature.OptionsStore;
import app.form2.BaseGameForm;
import app.demo.HighScoreClient;
import app.highscore.HighScoreNameEntryCanvas;
import app.highscore.HighScoresCanvas;
import app.highscore.ScoreSaver;
import app.license.DefaultLicenseInfo;
import app.modes.ModeSet;
import app.race.SceneLayer;
import app.render.RenderState;
import app.storage.SavedRecords;
import commands.MenuCommands;
import components.Component;
import core.Command;
import core.SceneManager;
import graphics.color.Colors;
import hooks.Hook;
import logging.Logger;
import menu.Commands;
import midlet.GameScreen;
import scenes.SceneType;
import scores.ScoresScreen;
import view.Mode;
import view.ViewConfig;

/**
 * The game's MIDlet: it starts with the demo canvas (the attract screen with the main menu) and
 * receives the commands chosen on its screens. PLAY begins a race on the first track, START on
 * the saved level, CONTROLS shows the controls, OPTIONS and SETTINGS the option pages, home,
 * BACK and cancel go back to the main menu, save stores a new high score and shows the high-score
 * list (whose track commands turn its pages), and an exit command ends the game. The races show
 * their high-score forms through it (it is their SceneManager).
 */
public class GameMidlet extends GameScreen implements SceneManager {
    /** The race being played; null while none is. */
    public app.demo.GameScreen race;
    /** True once the demo canvas was stopped for a race, so going back makes a new one. */
    public boolean menuStopped;

    @Override
    public Component createCanvas() throws Exception {
        return new DemoCanvas(DefaultLicenseInfo.instance, this, true);
    }

    @Override
    public void commandAction(Command command, Object source) {
        Logger.log(new RenderState("Command: " + command, this, "commandAction"));
        // Every command chosen in the menus and forms sounds the select sound.
        app.audio.SoundPlayer.INSTANCE.play(app.audio.MenuSounds.SELECT);
        try {
            final MenuCommands menu = MenuCommands.INSTANCE;
            final Colors colors = Colors.INSTANCE;
            if (command.type == Command.EXIT) {
                this.shutdown();
                this.destroy();
                this.exit();
            } else if (command == menu.PLAY) {
                this.startRace(1);
            } else if (command == menu.START) {
                // Continues the saved game: the race loads the saved level.
                this.startRace(1, SavedRecords.INSTANCE.loadState());
            } else if (command == menu.CONTROLS) {
                this.display().setScreen(new HelpForm(this, new ControlsScreen(colors.black, colors.white), colors.black, colors.white));
            } else if (command == menu.OPTIONS) {
                this.display().setScreen(new OptionsForm(this, "Options", OptionsStore.current, colors.black, colors.white));
            } else if (command == menu.SETTINGS) {
                this.display().setScreen(new OptionsForm(this, "Settings", OptionsStore.defaults, colors.black, colors.white));
            } else if (source instanceof HighScoresCanvas) {
                // The high-score list: its track commands turn the pages; back closes it (its key
                // listener goes) and shows the menu.
                if (command.type == Command.SCREEN) {
                    ((HighScoresCanvas) source).switchToCommand(command);
                } else {
                    ((HighScoresCanvas) source).close();
                    this.showMenu();
                }
            } else if (command == ScoreSaver.saveCommand) {
                // Closing the name entry stores the name and saves the score; the list follows.
                if (source instanceof Component) {
                    ((Component) source).close();
                }
                final ViewConfig raced = source instanceof HighScoreNameEntryCanvas ? ((HighScoreNameEntryCanvas) source).scoreSaver.config : null;
                this.showHighScores(raced == null ? 1 : raced.level);
            } else if (command == menu.home || command.type == Command.BACK || command == Commands.INSTANCE.cancelCommand) {
                this.showMenu();
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "commandAction", e));
        }
    }

    /** Shows a scene of the game (scenes.SceneType id), e.g. the high-score name entry of a race. */
    @Override
    public void show(int sceneId, Component screen) {
        Logger.log(new RenderState("Scene: " + sceneId, this, "show"));
        if (screen instanceof BaseGameForm) {
            ((BaseGameForm) screen).setDisplayable(this);
        }
        this.display().setScreen(screen);
        screen.open();
    }

    /**
     * Stops the demo canvas and starts a race the player drives on the given track, shown and run
     * on its own thread.
     */
    public void startRace(int track) {
        this.startRace(track, null);
    }

    /** Starts a race as startRace(track) does; the race loads savedState (its "LEVEL") when set. */
    public void startRace(int track, Hashtable savedState) {
        this.stopRace();
        final Component canvas = this.canvasRunnable;
        if (canvas instanceof Hook && !this.menuStopped) {
            ((Hook) canvas).setRunning(false);
            this.menuStopped = true;
        }
        final ViewConfig config = new ViewConfig(ModeSet.INSTANCE.play, Mode.DEFAULT, 9, track);
        final app.demo.GameScreen game = new app.demo.GameScreen(DefaultLicenseInfo.instance, this, new SceneLayer(config));
        game.savedValues = savedState;
        this.race = game;
        this.display().setScreen(game);
        final Thread thread = new Thread(game, "Race");
        game.thread = thread;
        thread.start();
    }

    /** Ends the race being played, if any; its level is saved for START to continue on. */
    public void stopRace() {
        final app.demo.GameScreen game = this.race;
        if (game != null) {
            this.race = null;
            SavedRecords.INSTANCE.saveLevel(DefaultLicenseInfo.instance, game.screen.motion.level);
            game.setRunning(false);
        }
    }

    /** Shows the high-score list, loaded from the score server, on the given track. */
    public void showHighScores(int track) {
        this.stopRace();
        final ViewConfig config = new ViewConfig(ModeSet.INSTANCE.play, Mode.DEFAULT, 9, track);
        this.show(SceneType.HIGH_SCORES.id, new HighScoresCanvas(this, new SceneLayer(config), config,
                new ScoresScreen(Colors.INSTANCE.white), new HighScoreClient(), null));
    }

    /** Back to the main menu: the demo canvas again, a new one if it was stopped for a race. */
    public void showMenu() throws Exception {
        this.stopRace();
        if (this.menuStopped) {
            this.menuStopped = false;
            this.startFresh();
        } else {
            this.resumeCanvas();
        }
    }

    @Override
    public void shutdown() {
        this.stopRace();
        super.shutdown();
    }
}
