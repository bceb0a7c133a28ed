package obnevio;

import app.input3.AppTiltTask;
import core.Debug;

/**
 * Holds the tilt task of the sensor input, made once by create.
 */
final class Panel {
    static Debug instance;

    private Panel() {
    }

    static synchronized void create() {
        if (instance == null) {
            instance = new AppTiltTask();
        }
    }
}
