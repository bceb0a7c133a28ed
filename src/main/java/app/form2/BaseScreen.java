package app.form2;

import java.util.Hashtable;

import app.core.GameLoop;
import app.demo.SceneGenerator;
import app.font.TextStyle;
import app.gamestate.GameStateBase;
import app.handler.HandlerEvent;
import app.license.LicenseInfo;
import app.modes.ModeSet;
import app.render.RenderState;
import app.session.PlaybackMarker;
import app.startup.StartupTasks;
import app.timing.Stopwatch;
import collections.ObjectList;
import core.CommandListener;
import core.GameController;
import focus.Focus;
import logging.Logger;
import painting.NoLayer;
import painting.PaintLayer;
import processor.ProcessorScreen;
import score.ScoreEntry;
import screens.ScreenBase;

/**
 * Base of the game screens: it holds the world the game runs on (screen), the current game state
 * (G) and the handler that state runs each frame (stateHandler), and it runs the game
 * thread. A frame applies the processors, runs the handler of the current state, then updates the
 * notifications (updateNotifications) and the HUD (updateHud). Painting draws the game
 * (paintGame), the start lights while they are shown, the prompt of the end states (paintPrompt)
 * and the intermission (paintIntermission).
 */
public abstract class BaseScreen<T> extends GameLoop {
    /** Shown with the game's prompt once the game has ended. */
    public static final app.gamestate.GameState END_GAME_STATE = GameStateBase.createState("END_GAME_STATE");
    /** Like the end state, with the overlay drawn under the prompt. */
    public static final app.gamestate.GameState OVERLAY_GAME_STATE = GameStateBase.createState("OVERLAY_GAME_STATE");

    /** The world the game runs on. */
    public final T screen;
    public final T view;
    public final SceneGenerator generator;
    public final StartupTasks tasks;
    public CommandListener commands;

    /** The current game state; setGameState changes it. */
    public app.gamestate.GameState G = app.gamestate.GameState.NO_GAME_STATE;
    /** Its start time is the time of the last state change. */
    public final Stopwatch stateTimer = new Stopwatch(0L);
    /** Runs each frame for the current state, and the handler of the playing state. */
    public GameState stateHandler = GameState.DEFAULT;
    public GameState playingHandler = GameState.DEFAULT;

    /** Two texts for the end states: data when the player qualified, context otherwise. */
    public final GameController endPrompts = new GameController((Object) "Not Qualified - Game Over", (Object) "Qualified - Game Complete");

    /** The time stamp of the current frame: the shared marker the notifications and camera read. */
    public final PlaybackMarker stopwatch = app.session.Preferences.defaultMarker;

    /** Key handlers waiting to be handed to the key dispatch when the level is built. */
    public final ObjectList keyHandlers = new ObjectList();

    /** Saved values read when the game is loaded (for example "LEVEL"), or null. */
    public Hashtable savedValues;

    /** The level keys (Level Up, Level Down): pressed in a game, they rebuild it on another track. */
    public IntermissionInput levelKeys;

    /** Set once the one-time set-up of this screen has run. */
    public boolean initialized;
    /** While set, the intermission drives the camera controller. */
    public boolean cameraMoving;
    /** Set once the game thread has loaded the game. */
    public boolean started;
    /** The level the game was started on. */
    public int startLevel;

    /** The race length in the units the score uses (trackSpan), and three times that. */
    public int trackSpan;
    public int tripleTrackSpan;

    /** The modes a game can run in; the world's mode is one of them. */
    public final ModeSet modeInfo = ModeSet.INSTANCE;

    /** levelBuilt is enabled once a level is built; intermissionStarted on the first frame of an
     * intermission. */
    public final TextStyle levelBuilt = new TextStyle();
    public final TextStyle intermissionStarted = new TextStyle();

    /** endOverlay is drawn in the overlay and continue states; resultsOverlay is the results
     * overlay endOverlay swaps to. */
    public PaintLayer resultsOverlay = NoLayer.instance;
    public PaintLayer endOverlay = NoLayer.instance;
    /** Drawn over the game, under the primary input. */
    public PaintLayer gameOverlay = NoLayer.instance;
    /** The touch controls overlay. */
    public PaintLayer touchOverlay = NoLayer.instance;
    /** The current touch input layout (its getList gives the controls). */
    public Logger touchLayout;
    /** Shown over the game while the start lights run, and whether they are shown. */
    public ScreenBase startLights;
    public boolean startLightsShown;

    /**
     * The menu side of the screen: its transitions (pending, current, next, and the level the
     * last one was taken on), its focus and layout, the keys that take a transition, the score
     * server and record set the high-score screen uses, and the scene manager that shows it.
     */
    public static final Object PRIMARY_LAYOUT = new Object();
    public static final Object SECONDARY_LAYOUT = new Object();
    public screens.Transition pendingTransition = screens.Transition.IDLE;
    public screens.Transition transition = screens.Transition.IDLE;
    public screens.Transition nextTransition = screens.Transition.IDLE;
    public int transitionLevel;
    public Focus focus = Focus.NONE;
    public final Focus defaultFocus = new Focus("Game");
    public Object layout = PRIMARY_LAYOUT;
    public final TransitionKeys keys = new TransitionKeys();
    public final scores.ScoreClient scoreTable = new app.demo.HighScoreClient();
    public final core.RecordSet listProcessor = new core.RecordSet(13);
    public core.SceneManager sceneManager;

    /** The options that take a transition: by key, by name, or the alternate one. */
    public static final class TransitionKeys {
        public final features.Feature key = new features.Feature("Transition Key");
        public final features.Feature name = new features.Feature("Transition Name");
        public final features.Feature alternate = new features.Feature("Transition Alternate");
    }

    /** The logger the screen reports through. */
    public final Logger logger = new Logger();

    public BaseScreen(CommandListener listener, T screen, SceneGenerator generator, StartupTasks tasks) {
        super(listener, false);
        this.screen = screen;
        this.view = screen;
        this.generator = generator;
        this.tasks = tasks;
        // While paused the loop sleeps a frame at a time.
        this.sleepMillis = this.frameTimer.threshold;
    }

    @Override
    public void initCommands(CommandListener commandListener) {
        this.commands = commandListener;
        if (commandListener instanceof core.SceneManager) {
            this.sceneManager = (core.SceneManager) commandListener;
        }
    }

    /** One-time set-up and the build of the first level; a screen without a game loads none. */
    public void setUpGame() {
        Logger.log(new RenderState("No Game To Load", this, "loadGame"));
    }

    /** Builds the level for the current track; rebuild is set when a level was built before. */
    public void buildLevel(boolean rebuild) {
        Logger.log(new RenderState("No Level To Build", this, "buildGame"));
    }

    /** The score record of a game that ended at the given time: no score for a screen without one. */
    public ScoreEntry scoreEntry(long time) {
        return new ScoreEntry(0, "NONE", null, time);
    }

    /**
     * Changes the game state and restarts the state timer, so handlers can time each state from
     * its start.
     */
    public void setGameState(app.gamestate.GameState state) {
        Logger.log(new RenderState("GameState: " + state, this, "setGameState"));
        this.G = state;
        this.stateTimer.restart();
    }

    /** Ends the game: the end state shows the prompt until the game is closed. */
    public void gameOver() {
        Logger.log(new RenderState("Game Over", this, "gameOver"));
        this.setGameState(END_GAME_STATE);
        this.stateHandler = GameState.DEFAULT;
    }

    /** Sets up the state handlers and lists that live as long as the screen. */
    public void setUpScreen() {
        this.levelKeys = new IntermissionInput((ProcessorScreen) (Object) this);
        this.keyHandlers.clear();
        this.stateHandler = GameState.DEFAULT;
        this.playingHandler = GameState.DEFAULT;
    }

    /** Initialises what the game needs before the first level is built. */
    public void init(LicenseInfo context) {
        Logger.log(new RenderState("Start", this, "init"));
        this.startLevel = 0;
    }

    /** Called once the level is built; delay is the progress delay of the build. */
    public void completeBuild(int delay) {
        Logger.log(new RenderState("Level Built: " + delay, this, "completeBuild"));
        // The key handlers of the new level (the player's key buffer) start taking keys.
        for (int index = this.keyHandlers.size - 1; index >= 0; --index) {
            app.events.Dispatcher.INSTANCE.addListener((app.pool.Visitor) this.keyHandlers.get(index));
        }
        this.stateTimer.restart();
    }

    /** False while the screen cannot build a level: it has no world. */
    public boolean hasWorld() {
        return this.screen != null;
    }

    /** Whether input reaches the game. */
    public boolean acceptsInput() {
        return !this.isPaused();
    }

    /**
     * A game runs behind the screen that shows it (the demo behind the menu), so it is suspended
     * while paused, whether it is shown or not.
     */
    @Override
    public boolean isSuspended() {
        return this.isPaused();
    }

    @Override
    public boolean isPaused() {
        return this.paused;
    }

    /** When the game was paused last. */
    public long pausedAt;

    /** A paused game stands still: on resume its timers go on where they stood. */
    @Override
    public void setPaused(boolean paused) {
        final long now = System.currentTimeMillis();
        if (paused && !this.paused) {
            this.pausedAt = now;
        } else if (!paused && this.paused) {
            this.resumeTimers(now - this.pausedAt);
        }
        super.setPaused(paused);
    }

    /** Moves the timers of the game on by the time it was paused: the state timer here. */
    public void resumeTimers(long pausedFor) {
        this.stateTimer.startTime += pausedFor;
    }

    /** A key pressed while the game is shown: its game key is held until it is released. */
    @Override
    public void keyPressed(int keyCode, int modifiers) {
        this.fireGameKey(keyCode, true);
    }

    @Override
    public void keyReleased(int keyCode) {
        this.fireGameKey(keyCode, false);
    }

    /**
     * Hands the game key of a key code to the player's key buffer: a press to the press buses
     * (the buffer holds it), a release to the release buses (the buffer lets it go). Keys the
     * mapping does not know are logged.
     */
    public void fireGameKey(int keyCode, boolean pressed) {
        try {
            final input.GameKey key = input.InputMappingProvider.INSTANCE.getMapping().keyMap.find(keyCode);
            if (key == input.Keys.INSTANCE.none) {
                Logger.log(new RenderState("Key Code Not Mapped For Game: " + keyCode, this, "fireGameKey"));
                return;
            }
            final app.events.KeyEvent event = app.events.KeyTable.INSTANCE.table[0][key.keyId];
            // The pause key pauses a race being played, and resumes it.
            if (pressed && key == app.input.GameKeyInput.INSTANCE.keyPause
                    && (this.paused || this.G == app.gamestate.GameState.PLAYING_GAME_STATE)) {
                this.setPaused(!this.paused);
                return;
            }
            if (pressed) {
                if (this.levelKeys != null) {
                    this.levelKeys.onKey(event);
                }
                app.events.GroupOne.INSTANCE.fireEvent(event);
                app.events.GroupOne.ALL[0].fireEvent(event);
            } else {
                app.events.GroupThree.INSTANCE.fireEvent(event);
                app.events.GroupThree.ALL[0].fireEvent(event);
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Key Event Error", this, "fireGameKey", e));
        }
    }

    /** Runs the processors of the world; subclasses add theirs. */
    public void applyProcessors() {
    }

    /** One frame: processors, the level keys, the handler of the current state, notifications and HUD. */
    public void processFrame() {
        try {
            this.applyProcessors();
            if (this.levelKeys != null) {
                this.levelKeys.clearPending();
            }
            this.stateHandler.process((ProcessorScreen) (Object) this);
            this.updateNotifications();
            this.updateHud();
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "processFrame", e));
        }
    }

    /** Moves the notification texts on; the base has none. */
    public void updateNotifications() {
    }

    /** Updates the HUD for this frame; the base has none. */
    public void updateHud() {
    }

    /** Updates the colours from the world; the base uses the defaults. */
    public void updateColors() {
    }

    /** Picks the touch input for the current level; the base has no touch input. */
    public void layoutTouchInput() {
    }

    /** Runs the intermission between levels; the base has none. */
    public void processIntermission() {
    }

    /** Posts the end of this game to whoever listens; the base logs it. */
    public void notifyEnd() {
        Logger.log(new RenderState("End", this, "notifyEnd"));
    }

    /** The display size changed: the touch input is laid out again. */
    public void onDisplayChangeEvent(HandlerEvent event) {
        Logger.log(new RenderState("Display Changed", this, "onDisplayChangeEvent"));
        this.layoutTouchInput();
    }

    /** Draws the game, its 3-D part, the end-state prompt, the intermission. */
    public void paintGame(Logger graphics) {
    }

    public void paint3d(Logger graphics) {
    }

    public void paintPrompt(Logger graphics) {
    }

    public void paintIntermission(Logger graphics) {
    }

    public void paint(Logger graphics) {
        this.paintGame(graphics);
        if (this.startLightsShown && this.startLights != null) {
            this.startLights.paint(graphics);
        }
        this.paintPrompt(graphics);
        this.paintIntermission(graphics);
    }

    /** The nodes waiting to join the world (the scene's buffer flusher), or none before it runs. */
    public static ObjectList pendingNodes() {
        final app.dispatch.BufferFlusher flusher = app.dispatch.BufferFlusher.instance;
        return flusher != null ? flusher.items : new ObjectList();
    }

    // The same members under the names the other screens and the game thread use.

    public void loadGame() {
        this.setUpGame();
    }

    public void reloadLevel(boolean rebuild) {
        this.buildLevel(rebuild);
    }

    public ScoreEntry createScoreEntry(long time) {
        return this.scoreEntry(time);
    }

    public boolean isRunning() {
        return this.isRunningThread();
    }

    /**
     * True once the started game has played its race to the end (the race is over, its results
     * are shown, or the game is over): the demo canvas then starts the next race.
     */
    public boolean isPlaying() {
        final app.gamestate.IntermissionStates intermission = app.gamestate.IntermissionStates.INSTANCE;
        final app.gamestate.GameState state = this.G;
        return this.started && (state == END_GAME_STATE || state == intermission.ended || state == intermission.results
                || state == intermission.continuing);
    }

    public void setActive(boolean active) {
        this.started = active;
    }

    public void onOpen() {
        this.setPaused(false);
    }

    public void onClose() {
        this.setPaused(true);
    }

    /**
     * The continue action (the star key or a tap): in the continue state of an intermission a
     * qualified player goes on to the next track; at the end of the game the game is over.
     */
    public void triggerAction() {
        Logger.log(new RenderState("Action: " + this.G, this, "triggerAction"));
        this.pendingTransition = this.nextTransition;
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
            // Each run is a new game: the handlers, results and start lights are set up first.
            this.setUpScreen();
            this.setUpGame();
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
