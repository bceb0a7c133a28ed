package app.form2;

import app.demo.DemoCanvas;
import app.render.RenderState;
import logging.Logger;
import progress.WakeLocks;

/**
 * Loads the demo's background game on a thread of its own: a new demo race is made and its game
 * thread started, then the loading progress ends. running is set while it works.
 */
public final class BusyFlagRunner implements Runnable {
    public final DemoCanvas canvas;
    public boolean running;

    public BusyFlagRunner(DemoCanvas canvas) {
        this.canvas = canvas;
    }

    public synchronized boolean isRunning() {
        return this.running;
    }

    public synchronized void setRunning(boolean running) {
        this.running = running;
    }

    @Override
    public void run() {
        try {
            this.canvas.startNewDemo();
            this.canvas.startGameThread();
            WakeLocks.INSTANCE.finish();
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "run", e));
        } finally {
            this.setRunning(false);
        }
    }
}
