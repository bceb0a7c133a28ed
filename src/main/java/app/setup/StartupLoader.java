package app.setup;

import app.loader.Animation;
import app.render.RenderState;
import app.services.AppServices;
import collections.ObjectList;
import events.EventBus;
import logging.Logger;

/**
 * Runs the loaders posted to AppServices.eventBus, in the order they were posted, in its own
 * thread: each loader that applies (isDone) and may not be skipped at the level (isFrameReady)
 * loads its resources for the level. Entries that are not loaders are run if they are Runnable.
 * The thread waits for more posts while the game runs.
 */
public final class StartupLoader implements Runnable {
    public final int level;
    /** True once a loader thread runs; it runs until the game ends (shutdown clears it). */
    public static volatile boolean running;
    /** True while the loader thread loads an entry it took off the bus. */
    public static volatile boolean busy;

    public StartupLoader(int level) {
        this.level = level;
    }

    public void start() {
        running = true;
        final Thread thread = new Thread(this, "StartupLoader");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        final EventBus bus = AppServices.eventBus;
        while (running) {
            Object entry = null;
            synchronized (bus) {
                final ObjectList items = bus.items;
                if (items.size > 0) {
                    entry = items.removeAt(0);
                    busy = true;
                }
            }
            if (entry == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Logger.log(new RenderState("Interrupted", this, "run", e));
                    return;
                }
                continue;
            }
            try {
                if (entry instanceof Animation) {
                    final Animation loader = (Animation) entry;
                    if (loader.isDone() && !loader.isFrameReady(this.level)) {
                        Logger.log(new RenderState("Loading: " + loader, this, "run"));
                        loader.loadResources(this.level);
                    }
                } else if (entry instanceof Runnable) {
                    ((Runnable) entry).run();
                }
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "run", e));
            }
            busy = false;
        }
    }

    /** True when no loader thread runs, or it has loaded everything posted so far. */
    public static boolean isIdle() {
        final EventBus bus = AppServices.eventBus;
        synchronized (bus) {
            return !running || (!busy && bus.items.size == 0);
        }
    }
}
