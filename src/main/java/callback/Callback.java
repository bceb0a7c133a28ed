package callback;

import listener.Listener;

/**
 * The callback a background task calls when it is done.
 */
public interface Callback extends Listener {
}
