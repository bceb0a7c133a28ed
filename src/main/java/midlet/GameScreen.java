package midlet;

import app.core.GameLoop;
import app.gamestate.GameState;
import app.holder.AppHolder;
import app.render.RenderState;
import app.state3.GameStateHolder;
import base.ScreenHost;
import collections.ObjectList;
import components.Component;
import core.DisplayHolder;
import hooks.Hook;
import logging.Logger;
import settings.Diagnostics;

/**
 * The game's MIDlet: it makes the game canvas on a fresh start, shows it again on resume, stops
 * it on shutdown and ends the Activity on exit. events holds the display events not yet handled.
 */
public abstract class GameScreen extends MidletBase {
    public final Diagnostics diagnostics = new Diagnostics();
    public final ObjectList events = new ObjectList();
    /** The display events, as the MIDlet accessor reaches them: engine.dispatcher.eventQueue. */
    public final Engine engine = new Engine(this.events);
    public final StateMachine stateMachine = new StateMachine();
    /** The game canvas, once made. */
    public Component canvasRunnable;

    /** Makes the canvas the game starts with. */
    public abstract Component createCanvas() throws Exception;

    public void startFresh() throws Exception {
        this.diagnostics.starts++;
        final Component canvas = this.createCanvas();
        this.canvasRunnable = canvas;
        this.display().setScreen(canvas);
        if (canvas instanceof Runnable) {
            final Thread thread = new Thread((Runnable) canvas);
            // The canvas loop runs while its game thread is the thread that runs it.
            if (canvas instanceof GameLoop) {
                ((GameLoop) canvas).gameThread = thread;
            }
            thread.start();
        }
    }

    public void resumeCanvas() {
        this.diagnostics.starts++;
        this.display().setScreen(this.canvasRunnable);
    }

    /** The display of this MIDlet; its screens are shown in a ScreenHost made on first use. */
    public DisplayHolder display() {
        final DisplayHolder display = DisplayHolder.forMidlet(this);
        if (display.host == null) {
            display.host = new ScreenHost();
        }
        return display;
    }

    /** Stops the canvas loop and the loader thread, and leaves the game. */
    public void shutdown() {
        final Component canvas = this.canvasRunnable;
        if (canvas instanceof Hook) {
            ((Hook) canvas).setRunning(false);
        }
        app.setup.StartupLoader.running = false;
        this.stateMachine.enter(GameState.NO_GAME_STATE);
    }

    /** The game engine of the MIDlet: its dispatcher's queue of display events. */
    public static final class Engine {
        public final Dispatcher dispatcher;

        Engine(ObjectList events) {
            this.dispatcher = new Dispatcher(new EventQueue(events));
        }
    }

    public static final class Dispatcher {
        public final EventQueue eventQueue;

        Dispatcher(EventQueue eventQueue) {
            this.eventQueue = eventQueue;
        }
    }

    /** The display events not yet handled. */
    public static final class EventQueue {
        public final ObjectList events;

        EventQueue(ObjectList events) {
            this.events = events;
        }

        public void clear() {
            this.events.clear();
        }
    }

    /** Moves the game between its states (see GameStateHolder). */
    public static final class StateMachine {
        public void enter(GameState state) {
            GameStateHolder.INSTANCE.setCurrentState(state);
        }
    }

    /** Ends the Activity the game runs in. */
    public void exit() {
        Logger.log(new RenderState("Exit", this, "exit"));
        if (AppHolder.INSTANCE.activity != null) {
            AppHolder.INSTANCE.activity.finish();
        }
    }
}
