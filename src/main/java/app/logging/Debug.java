/*
 * Each helper builds one RenderState record from the message, source and method, plus the
 * throwable when one is given, and passes it to Logger.log. Every named variant only forwards to
 * the log overload with the same arguments. So trace, print, debug, enter and error all produce
 * the same kind of record and differ only in the name at the call site.
 */
package app.logging;

import app.render.RenderState;
import logging.Logger;

/**
 * Logs a message from a source and method straight away, with or without a throwable, as a log
 * record through the game's Logger; trace, print, debug, enter and error are the names its
 * callers log under.
 */
public final class Debug {
    /**
     * The private constructor leaves only the static methods in use.
     */
    private Debug() {
    }

    public static void log(String message, Object source, String method) {
        Logger.log(new RenderState(message, source, method));
    }

    /**
     * Same as the three-argument log, except that the record also carries the throwable.
     */
    public static void log(String message, Object source, String method, Throwable throwable) {
        Logger.log(new RenderState(message, source, method, throwable));
    }

    public static void trace(String message, Object source, String method) {
        log(message, source, method);
    }

    public static void trace(String message, Object source, String method, Throwable throwable) {
        log(message, source, method, throwable);
    }

    public static void print(String message, Object source, String method) {
        log(message, source, method);
    }

    public static void print(String message, Object source, String method, Throwable throwable) {
        log(message, source, method, throwable);
    }

    public static void debug(String message, Object source, String method) {
        log(message, source, method);
    }

    public static void debug(String message, Object source, String method, Throwable throwable) {
        log(message, source, method, throwable);
    }

    public static void enter(String message, Object source, String method) {
        log(message, source, method);
    }

    public static void enter(String message, Object source, String method, Throwable throwable) {
        log(message, source, method, throwable);
    }

    /**
     * error goes through Logger.log like every other helper, not Logger.warn, so nothing here
     * marks it apart from a trace.
     */
    public static void error(String message, Object source, String method) {
        log(message, source, method);
    }

    public static void error(String message, Object source, String method, Throwable throwable) {
        log(message, source, method, throwable);
    }
}
