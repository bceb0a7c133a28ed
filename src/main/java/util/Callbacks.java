/*
 * Holds one shared Callback, none, whose run does nothing.
 */
package util;

/**
 * Shared callbacks: none does nothing.
 */
public final class Callbacks {
    public static final Callbacks instance = new Callbacks();

    public final Callback none = new Callback() {
        public void run() {
        }
    };

    private Callbacks() {
    }
}
