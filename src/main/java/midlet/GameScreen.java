package midlet;

import app.gamestate.GameState;
import app.holder.AppHolder;
import app.render.RenderState;
import app.state3.GameStateHolder;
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
    public final GameStateHolder stateMachine = GameStateHolder.INSTANCE;
    /** The game canvas, once made. */
    public Component canvasRunnable;

    /** Makes the canvas the game starts with. */
    public abstract Component createCanvas() throws Exception;

    public void startFresh() throws Exception {
        this.diagnostics.starts++;
        final Component canvas = this.createCanvas();
        this.canvasRunnable = canvas;
        DisplayHolder.forMidlet(this).setScreen(canvas);
        if (canvas instanceof Runnable) {
            new Thread((Runnable) canvas).start();
        }
    }

    public void resumeCanvas() {
        this.diagnostics.starts++;
        DisplayHolder.forMidlet(this).setScreen(this.canvasRunnable);
    }

    /** Stops the canvas loop and leaves the game. */
    public void shutdown() {
        final Component canvas = this.canvasRunnable;
        if (canvas instanceof Hook) {
            ((Hook) canvas).setRunning(false);
        }
        this.stateMachine.setCurrentState(GameState.NO_GAME_STATE);
    }

    /** Ends the Activity the game runs in. */
    public void exit() {
        Logger.log(new RenderState("Exit", this, "exit"));
        if (AppHolder.INSTANCE.activity != null) {
            AppHolder.INSTANCE.activity.finish();
        }
    }
}
