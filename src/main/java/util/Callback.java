package util;

/**
 * Something a touch area runs when it is pressed or released.
 */
public interface Callback {
    void run();
}
