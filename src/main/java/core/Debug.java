package core;

import app.input4.GestureCompleteDispatcher;
import input.KeyEventHandler;
import obnevio.DefaultSensorTask;

/**
 * A task bound to one sensor: it is enabled and shut down with the sensor input, told when its
 * sensor has a new reading, and sends the game key actions the readings stand for to keyHandler.
 * The base task has no sensor of its own.
 */
public class Debug {
    /** Highest sensor id a task may have. */
    public static int maxId;
    /** The task every sensor set-up has. */
    public static Debug shared;

    /** Receives the game key actions of the readings; they are fired as gestures. */
    public final KeyEventHandler keyHandler = new GestureCompleteDispatcher(1);
    /** The last reading, copied from the sensor values. */
    public float[] values = new float[0];

    /** Logs a message of a sensor task (see app.logging.Debug). */
    public static void trace(String message, Object source, String method) {
        app.logging.Debug.log(message, source, method);
    }

    public static void initialize() {
        if (shared == null) {
            shared = DefaultSensorTask.instance;
        }
    }

    public int getId() {
        return 0;
    }

    public void enable() {
    }

    public void shutdown() {
    }

    public void onSensorChange() {
    }

    public void applyPreferences() {
    }

    /** Runs once per frame while the task is enabled; the base task has nothing to do. */
    public void tick() {
    }
}
