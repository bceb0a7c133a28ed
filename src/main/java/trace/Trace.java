package trace;

/**
 * Logs a numbered-level message of the MIDlet bridge (see util.log.Logger).
 */
public final class Trace {
    private Trace() {
    }

    public static void log(int level, String message, Exception e) {
        util.log.Logger.log(level, message, e);
    }
}
