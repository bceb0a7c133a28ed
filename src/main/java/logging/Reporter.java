package logging;

import app.render.RenderState;

/**
 * Reports a message about a source object to the log.
 */
public final class Reporter {
    private Reporter() {
    }

    public static void report(Object source, String message) {
        Logger.log(new RenderState(message, source, "report"));
    }
}
