package obnevio;

import app.input3.AppTiltTask;
import app.input3.TiltTask;
import config.NetworkConfig;
import core.Debug;

/**
 * Holds the tilt task of the sensor input, made once by create: the one that connects to the
 * sensor simulator when the simulator is configured, else the one that reads the device.
 */
final class Panel {
    static Debug instance;

    private Panel() {
    }

    static synchronized void create() {
        if (instance == null) {
            instance = NetworkConfig.simulator ? new AppTiltTask() : new TiltTask();
        }
    }
}
