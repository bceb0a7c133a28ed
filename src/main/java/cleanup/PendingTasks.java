package cleanup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The timers and threads each MIDlet context started, by context; each value is a Map whose keys
 * are the pending Timer, TimerTask or Thread objects.
 */
public final class PendingTasks {
    public static final Map byContext = new WeakHashMap();

    private PendingTasks() {
    }
}
