package engine;

import tasks.TaskQueue;

/**
 * Hands on the work queued for the frame loop: dispatch runs every queued task now.
 */
public final class Dispatch {
    public static final Dispatch INSTANCE = new Dispatch();

    public void dispatch() {
        TaskQueue.INSTANCE.runAll();
    }
}
