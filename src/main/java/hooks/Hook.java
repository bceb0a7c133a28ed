package hooks;

/**
 * A loop run in its own thread that can be told to stop.
 */
public interface Hook extends Runnable {
    void setRunning(boolean running);
}
