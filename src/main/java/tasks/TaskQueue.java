package tasks;

import app.render.RenderState;
import collections.ObjectList;
import logging.Logger;

/**
 * Work handed on to be run later, in order, by the loop that calls runAll.
 */
public final class TaskQueue {
    public static final TaskQueue INSTANCE = new TaskQueue();
    public static final TaskQueue instance = INSTANCE;

    private final ObjectList tasks = new ObjectList();

    private TaskQueue() {
    }

    public synchronized void add(Runnable task) {
        this.tasks.add(task);
    }

    public synchronized int size() {
        return this.tasks.size;
    }

    /** Runs and removes every task queued before the call; a failing task is logged. */
    public void runAll() {
        final Object[] pending;
        synchronized (this) {
            pending = this.tasks.toArray(new Object[this.tasks.size]);
            this.tasks.clear();
        }
        for (int index = 0; index < pending.length; index++) {
            try {
                ((Runnable) pending[index]).run();
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "runAll", e));
            }
        }
    }
}
