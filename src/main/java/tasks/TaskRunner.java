package tasks;

import app.render.RenderState;
import logging.Logger;

/**
 * Runs work off the calling thread: execute runs the given task in a new thread, start runs the
 * task put in next.
 */
public final class TaskRunner {
    public static final TaskRunner INSTANCE = new TaskRunner();

    /** The task start runs. */
    public Runnable next;

    private TaskRunner() {
    }

    public void start() {
        final Runnable task = this.next;
        if (task == null) {
            Logger.log(new RenderState("No Task", this, "start"));
            return;
        }
        this.execute(task);
    }

    public void execute(Runnable task) {
        final Thread thread = new Thread(task);
        thread.start();
    }
}
