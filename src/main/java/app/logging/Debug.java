package app.logging;

import app.render.RenderState;
import logging.Logger;

/**
 * Logs a message from a source and method straight away, with or without a throwable, as a log
 * record through the game's Logger.
 */
public final class Debug {
    private Debug() {
    }

    public static void log(String message, Object source, String method) {
        Logger.log(new RenderState(message, source, method));
    }

    public static void log(String message, Object source, String method, Throwable throwable) {
        Logger.log(new RenderState(message, source, method, throwable));
    }
}
