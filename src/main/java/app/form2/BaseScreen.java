package app.form2;

import java.util.Hashtable;

import app.core.GameLoop;
import app.demo.SceneGenerator;
import app.font.TextStyle;
import app.gamestate.GameStateBase;
import app.handler.HandlerEvent;
import app.modes.ModeSet;
import app.render.RenderState;
import app.session.PlaybackMarker;
import app.startup.StartupTasks;
import app.timing.Stopwatch;
import collections.ObjectList;
import core.CommandListener;
import core.GameController;
import logging.Logger;
import painting.NoLayer;
import painting.PaintLayer;
import processor.ProcessorScreen;
import score.ScoreEntry;
import screens.ScreenBase;

/**
 * Base of the game screens: it holds the world the game runs on (screen), the current game state
 * and the handler that state runs each frame, and it runs the game thread. A frame applies the
 * processors, runs the handler of the current state, then updates notifications and the HUD.
 * Painting draws the game, then the prompt of the end states, then the intermission.
 */
public abstract class BaseScreen<T> extends GameLoop {
    /** Shown with the game's prompt once the game has ended. */
    public static final app.gamestate.GameState END_GAME_STATE = GameStateBase.createState("END_GAME_STATE");
    /** Like the end state, with the overlay drawn under the prompt. */
    public static final app.gamestate.GameState OVERLAY_GAME_STATE = GameStateBase.createState("OVERLAY_GAME_STATE");

    public final T screen;
    public final SceneGenerator generator;
    public final StartupTasks tasks;
    public CommandListener commands;

    /** The current game state; setGameState changes it. */
    public app.gamestate.GameState gameState = app.gamestate.GameState.NO_GAME_STATE;
    /** Its start time is the time of the last state change. */
    public final Stopwatch stateTimer = new Stopwatch(0L);
    /** Runs each frame for the current state. */
    public GameState stateHandler = GameState.DEFAULT;
    /** The handler of the playing state. */
    public GameState playingHandler = GameState.DEFAULT;

    /** Two texts for the end states: data when the player qualified, context otherwise. */
    public final GameController prompts = new GameController((Object) "", (Object) "");

    /** The time stamp of the current frame. */
    public final PlaybackMarker stopwatch = new PlaybackMarker();

    /** Key handlers waiting to be handed to the key dispatch when the level is built. */
    public final ObjectList pendingInputs = new ObjectList();

    /** Saved values read when the game is loaded (for example "LEVEL"), or null. */
    public Hashtable loadState;

    /** Set once the one-time set-up of this screen has run. */
    public boolean initialized;
    /** Set once the game thread has loaded the game. */
    public boolean started;
    /** While set, the intermission drives the camera controller. */
    public boolean cameraActive;
    /** While set, the game loop idles (GameLoop.waitForFrame). */
    public boolean paused;
    /** The level the game was started on. */
    public int startLevel;

    /** The modes a game can run in; the world's mode is one of them. */
    public final ModeSet modeInfo = ModeSet.INSTANCE;

    /** Enabled once a level is built. */
    public final TextStyle startFlag = new TextStyle();
    /** Enabled on the first frame of an intermission, cleared when a level is built. */
    public final TextStyle intermissionFlag = new TextStyle();

    /** The overlay drawn in the overlay and continue states, and the results overlay it swaps to. */
    public PaintLayer overlay = NoLayer.instance;
    public PaintLayer resultsOverlay = NoLayer.instance;
    /** Drawn over the game, under the primary input. */
    public PaintLayer overlayLayer = NoLayer.instance;
    /** The touch controls overlay. */
    public PaintLayer touchOverlay = NoLayer.instance;
    /** The current touch input layout (its getList gives the controls). */
    public Logger touchFactory;
    /** Shown over the game while the start lights run. */
    public ScreenBase startLights;
    public boolean startLightsShown;

    public BaseScreen(CommandListener listener, T screen, SceneGenerator generator, StartupTasks tasks) {
        super(listener, false);
        this.screen = screen;
        this.generator = generator;
        this.tasks = tasks;
    }

    @Override
    public void initCommands(CommandListener commandListener) {
        this.commands = commandListener;
    }

    /** One-time set-up and the build of the first level. */
    public abstract void loadGame();

    /** Builds the level for the current track; rebuild is set when a level was built before. */
    public abstract void reloadLevel(boolean rebuild);

    /** The score record of a game that ended at the given time. */
    public abstract ScoreEntry createScoreEntry(long time);

    /**
     * Changes the game state and restarts the state timer, so handlers can time each state from
     * its start.
     */
    public void setGameState(app.gamestate.GameState state) {
        Logger.log(new RenderState("GameState: " + state, this, "setGameState"));
        this.gameState = state;
        this.stateTimer.restart();
    }

    /** Ends the game: the end state shows the prompt until the game is closed. */
    public void gameOver() {
        Logger.log(new RenderState("Game Over", this, "gameOver"));
        this.setGameState(END_GAME_STATE);
        this.stateHandler = GameState.DEFAULT;
    }

    /** Sets up the state handlers and lists that live as long as the screen. */
    public void setup() {
        this.pendingInputs.clear();
        this.stateHandler = GameState.DEFAULT;
        this.playingHandler = GameState.DEFAULT;
    }

    /** Initialises what the game needs before the first level is built. */
    public void init(app.license.LicenseInfo context) {
        Logger.log(new RenderState("Start", this, "init"));
        this.startLevel = 0;
    }

    /** Called once the level is built; delay is the progress delay of the build. */
    public void completeBuild(int delay) {
        Logger.log(new RenderState("Level Built: " + delay, this, "completeBuild"));
        this.stateTimer.restart();
    }

    /** False while the screen cannot build a level: not shown yet, or stopped. */
    public boolean isReady() {
        return this.screen != null;
    }

    /** Whether input reaches the game. */
    public boolean isInputEnabled() {
        return !this.paused;
    }

    /** Runs the processors of the world; subclasses add theirs. */
    public void applyProcessors() {
    }

    /** One frame: processors, the handler of the current state, notifications and HUD. */
    public void processFrame() {
        try {
            this.applyProcessors();
            this.stateHandler.process((ProcessorScreen) (Object) this);
            this.updateNotification();
            this.updateHud();
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "processFrame", e));
        }
    }

    /** Moves the notification texts on; the base has none. */
    public void updateNotification() {
    }

    /** Updates the HUD for this frame; the base has none. */
    public void updateHud() {
    }

    /** Updates the colours from the world; the base uses the defaults. */
    public void updateColor() {
    }

    /** Picks the touch input for the current level; the base has no touch input. */
    public void updateTouchInput() {
    }

    /** Runs the intermission between levels; the base has none. */
    public void processIntermission() {
    }

    /** Posts the end of this game to whoever listens; the base logs it. */
    public void notifyEnd() {
        Logger.log(new RenderState("End", this, "notifyEnd"));
    }

    /** Draws the game. */
    public void paintGame(Logger graphics) {
    }

    /** Draws the 3-D part of the game. */
    public void paintThreed(Logger graphics) {
    }

    /** Draws the prompt of the end states. */
    public void paintPrompt(Logger graphics) {
    }

    /** Draws the intermission. */
    public void paintIntermission(Logger graphics) {
    }

    /** The display size changed: the touch input is laid out again. */
    public void onDisplayChangeEvent(HandlerEvent event) {
        Logger.log(new RenderState("Display Changed", this, "onDisplayChangeEvent"));
        this.updateTouchInput();
    }

    public void paint(Logger graphics) {
        this.paintGame(graphics);
        if (this.startLightsShown && this.startLights != null) {
            this.startLights.paint(graphics);
        }
        this.paintPrompt(graphics);
        this.paintIntermission(graphics);
    }

    public boolean isRunning() {
        return this.isRunningThread();
    }

    public boolean isPlaying() {
        return this.started && this.gameState != app.gamestate.GameState.NO_GAME_STATE;
    }

    public void setActive(boolean active) {
        this.started = active;
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    public void onOpen() {
        this.paused = false;
    }

    public void onClose() {
        this.paused = true;
    }

    /** After the loop: the game no longer runs. */
    public void finishRun() {
        Logger.log(new RenderState("End", this, "run"));
        this.started = false;
        this.notifyEnd();
    }

    /**
     * The game thread: loads the game, then processes and paints frames until the game is stopped.
     */
    @Override
    public void run() {
        try {
            super.run();
            this.gameThread = this.renderThread;
            this.running = true;
            this.loadGame();
            this.started = true;
            while (this.isRunning()) {
                this.frameTimer.restart();
                this.stopwatch.lastTimestamp = System.currentTimeMillis();
                this.processFrame();
                this.repaint();
                this.waitForFrame();
            }
            this.finishRun();
        } catch (InterruptedException e) {
            Logger.log(new RenderState("Interrupted", this, "run", e));
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "run", e));
        }
    }
}
