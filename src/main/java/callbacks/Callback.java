package callbacks;

import tasks.TaskQueue;

/**
 * Called by a loop once per frame (kind 2, the game loop) to run the work queued for it.
 */
public final class Callback {
    public final int kind;
    public final Object owner;

    public Callback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void invoke() {
        TaskQueue.INSTANCE.runAll();
    }
}
