/*
 * A static logger that finds the calling frame on the stack and hands each message, with that
 * frame, to every registered sink. classNames lists the classes treated as part of the logger, and
 * debugMethodNames lists logging-method names to skip over. sinks starts with one LogSink. The
 * stack search runs on every call until it first throws. After that, initialized stays true and
 * sinks receive a null caller.
 */
package util.log;

import java.util.HashSet;
import java.util.Vector;

public abstract class Logger {

    public static final HashSet classNames = new HashSet();
    public static final HashSet debugMethodNames = new HashSet();
    public static final Vector sinks = new Vector();
    // Set once the caller lookup has failed; later calls skip the lookup.
    public static boolean initialized = false;

    static {
        classNames.add(Logger.class.getName());
        sinks.add(new LogSink());
        debugMethodNames.add("debug");
        debugMethodNames.add("log");
        debugMethodNames.add("error");
        debugMethodNames.add("fatal");
        debugMethodNames.add("info");
        debugMethodNames.add("warn");
    }

    /** Writes a log record of the game through the game's log (logging.Logger). */
    public static void write(app.render.RenderState record) {
        logging.Logger.write(record);
    }

    public static void logError(String msg, Exception e) {
        // Errors use level 4, and the text becomes "error", the message, then the exception's
        // toString.
        log(4, "error " + msg + " " + e.toString(), e);
    }

    public static void log(int level, String msg, Exception e) {
        StackTraceElement caller = null;
        if (!initialized) {
            // Finds the first frame outside the logger and its logging methods.
            try {
                final StackTraceElement[] trace = new Throwable().getStackTrace();
                boolean afterWrapper = false;
                final int capped = trace.length - 1;
                // Example: for the frames Logger.log, Logger.logError, Game.run, the step at i 0
                // sees Logger next and clears afterWrapper. The step at i 1 sees Game.run, which
                // is outside the logger and not a logging-method name, so Game.run becomes the
                // caller.
                for (int i = 0; i < capped; i++) {
                    if (classNames.contains(trace[i].getClassName())) {
                        String className = trace[i + 1].getClassName();
                        // A logger frame followed by a frame outside java., sun. and the logger
                        // classes marks a possible caller.
                        if (!className.startsWith("java.") && !className.startsWith("sun.") && !classNames.contains(className)) {
                            // A next frame named like a logging method is treated as a wrapper,
                            // and the search goes on with afterWrapper set.
                            if (!debugMethodNames.contains(trace[i + 1].getMethodName())) {
                                // For a $Proxy class, the frame after the proxy is reported
                                // instead.
                                if (className.startsWith("$Proxy")) {
                                    caller = trace[i + 2];
                                } else {
                                    caller = trace[i + 1];
                                }
                                break;
                            }
                            afterWrapper = true;
                        } else {
                            afterWrapper = false;
                        }
                    } else if (afterWrapper && !debugMethodNames.contains(trace[i].getMethodName())) {
                        caller = trace[i];
                        break;
                    }
                }

                if (caller == null) {
                    // With no match, the outermost frame of the stack is used.
                    caller = trace[(trace.length - 1)];
                }
            } catch (Throwable failure) {
                initialized = true;
            }
        }
        // The size is read once, so sinks added during the loop are not called for this message.
        final int size = sinks.size();

        for (int i = 0; i < size; i++) {
            LogSink sink = (LogSink) sinks.get(i);
            // caller is null here once initialized has been set.
            sink.printLogMessage(level, msg, caller, e);
        }
    }
}
