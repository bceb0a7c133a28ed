package app.input3;

import app.device.Device;
import app.render.RenderState;
import core.Debug;
import features.FeatureSet;
import logging.Logger;
import obnevio.App;
import tasks.TaskQueue;

/**
 * Runs the tilt input while the Activity is resumed, once per frame of the game loop (it queues
 * itself again on the loop's task queue): with the Orientation Sensor Input option on, it starts
 * the sensor tasks of obnevio.App and then sends the direction events of their latest readings
 * (applyPreferences); with the option off or the Activity paused, the tasks are stopped.
 */
public final class TiltSteering implements Runnable {
    public static final TiltSteering INSTANCE = new TiltSteering();

    /** The Activity is resumed. */
    public boolean resumed;
    /** The sensor tasks have been started and not stopped since. */
    public boolean started;
    private boolean queued;

    private TiltSteering() {
    }

    /** The Activity is resumed: the tilt input runs from the next frame on. */
    public synchronized void resume() {
        this.resumed = true;
        if (!this.queued) {
            this.queued = true;
            TaskQueue.INSTANCE.add(this);
        }
    }

    /** The Activity is paused: the sensors are let go at once. */
    public synchronized void pause() {
        this.resumed = false;
        this.stop();
    }

    @Override
    public void run() {
        synchronized (this) {
            this.queued = this.resumed;
            if (!this.resumed) {
                return;
            }
            TaskQueue.INSTANCE.add(this);
            if (!Device.INSTANCE.enabled.contains(FeatureSet.INSTANCE.orientationInput)) {
                this.stop();
                return;
            }
            if (!this.started) {
                this.start();
            }
        }
        final Debug[] tasks = App.instance.tasks;
        for (int index = 0; index < tasks.length; index++) {
            tasks[index].applyPreferences();
        }
    }

    /**
     * Enables the tasks: each registers its sensor with the device or the simulator. The poller of
     * the simulator uses the connection under the registrations lock, so the tasks take it too.
     */
    private void start() {
        final App app = App.instance;
        Logger.log(new RenderState("Start", this, "start"));
        this.started = true;
        synchronized (app.connection.registrations) {
            app.running = true;
            app.tickTasks();
            Logger.log(new RenderState("Sensors: " + app.getSensorNames(), this, "start"));
        }
    }

    private void stop() {
        if (this.started) {
            this.started = false;
            final App app = App.instance;
            Logger.log(new RenderState("Stop", this, "stop"));
            synchronized (app.connection.registrations) {
                app.running = false;
                app.stopTasks();
            }
        }
    }
}
