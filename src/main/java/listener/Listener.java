package listener;

/**
 * Told when a piece of background work is done, whether it succeeded or not.
 */
public interface Listener {
    void onDone();
}
