package cleanup;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Stops the pending tasks of an ended MIDlet context, off the thread that ended it: timers and
 * timer tasks are cancelled, threads interrupted.
 */
public final class CleanupThread extends Thread {
    public final Map tasks;

    public CleanupThread(Map tasks) {
        this.tasks = tasks;
    }

    @Override
    public void run() {
        for (Iterator iterator = this.tasks.keySet().iterator(); iterator.hasNext();) {
            final Object task = iterator.next();
            if (task instanceof Timer) {
                ((Timer) task).cancel();
            } else if (task instanceof TimerTask) {
                ((TimerTask) task).cancel();
            } else if (task instanceof Thread) {
                ((Thread) task).interrupt();
            }
        }
    }
}
