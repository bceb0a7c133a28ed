package app;

import app.core.Stats;
import app.render.RenderState;
import logging.Logger;

/**
 * Logs once a second how many frames were counted in that second, on a thread of its own. Starting
 * it again while it runs does nothing.
 */
public final class Sampler implements Runnable {
    public static final Sampler INSTANCE = new Sampler();

    private Thread thread;

    public synchronized void start() {
        if (this.thread != null && this.thread.isAlive()) {
            return;
        }
        this.thread = new Thread(this, "Sampler");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    @Override
    public void run() {
        int last = Stats.INSTANCE.count;
        try {
            while (true) {
                Thread.sleep(1000);
                final int count = Stats.INSTANCE.count;
                Logger.log(new RenderState("Frames: " + (count - last), this, "run"));
                last = count;
            }
        } catch (InterruptedException e) {
            Logger.log(new RenderState("Stopped", this, "run"));
        }
    }
}
