package sync;

/**
 * The lock the threads of a MIDlet context wait on; it is notified when the context ends.
 */
public final class ContextMonitor {
    public final Object lock = new Object();
}
