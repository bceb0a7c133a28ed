package app.engine;

import app.form2.BaseState;
import app.form2.State;

/**
 * The engine the GL renderer runs every frame: its current state is stepped once per frame, then
 * its screen draws. A task handed over in pending runs on the engine's worker thread.
 */
public final class Engine {

    public static final Engine instance = new Engine();
    public static final Engine INSTANCE = instance;

    public final FrameMonitor frameMonitor = new FrameMonitor(this);
    public Screen screen = new Screen();
    /** Stepped once per frame; the idle state does nothing. */
    public State state = BaseState.DEFAULT;
    /** The task begin starts. */
    public Runnable pending;
    public Thread worker;

    /** Starts the pending task on a worker thread of its own. */
    public synchronized void begin() {
        Runnable task = this.pending;
        if (task == null) {
            return;
        }
        this.pending = null;
        this.worker = new Thread(task, "Engine");
        this.worker.start();
    }

    /** Makes state the one stepped from the next frame on. */
    public void applyState(State state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "Engine: " + state + " " + screen;
    }
}
