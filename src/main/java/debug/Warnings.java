package debug;

import app.render.RenderState;
import logging.Logger;

/**
 * Logs a warning about a source object.
 */
public final class Warnings {
    private Warnings() {
    }

    public static void warn(Object source, String message) {
        Logger.warn(new RenderState(message, source, "warn"));
    }
}
