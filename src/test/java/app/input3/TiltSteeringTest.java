package app.input3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;
import java.util.Vector;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import app.device.Device;
import app.events.Dispatcher;
import app.events.KeyEvent;
import app.events.KeyListener;
import app.pool.Resource;
import features.FeatureSet;
import input.Keys;
import min3d.core.GameStart;

/** Job 10: with Orientation Sensor Input on, the device's accelerometer steers through game key events. */
@RunWith(RobolectricTestRunner.class)
public class TiltSteeringTest {
    /** The game keys the key bus carries, as the race's key listener gets them. */
    static final class KeysSeen implements KeyListener {
        final Vector<Integer> codes = new Vector<>();

        public void onKey(KeyEvent event) {
            this.codes.add(event.code);
        }

        public void visit(Resource resource) {
        }
    }

    GameStart game = new GameStart();
    KeysSeen keys = new KeysSeen();
    SensorManager sensors;
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** Two readings of the device's accelerometer (the first one sizes the task's buffer). */
    void tilt(float x, float y, float z) {
        for (int i = 0; i < 2; i++) {
            shadowOf(this.sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(this.accelerometer, new float[] { x, y, z }).build());
        }
        this.keys.codes.clear();
    }

    /** Runs frames until the game key comes, at most 200. */
    boolean awaitKey(int code) throws InterruptedException {
        for (int frame = 0; frame < 200 && !this.keys.codes.contains(code); frame++) {
            this.game.frame(frame);
        }
        return this.keys.codes.contains(code);
    }

    boolean awaitListeners(boolean registered) throws InterruptedException {
        for (int frame = 0; frame < 200 && shadowOf(this.sensors).getListeners().isEmpty() == registered; frame++) {
            this.game.frame(frame);
        }
        return !shadowOf(this.sensors).getListeners().isEmpty();
    }

    @Test
    public void theTiltSteersWhileOrientationSensorInputIsOn() throws InterruptedException {
        final Keys gameKeys = Keys.instance;
        this.game.start();
        this.sensors = (SensorManager) this.game.activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(this.sensors).addSensor(this.accelerometer);
        ReflectionHelpers.<List<Sensor>>getField(this.sensors, "mFullSensorsList").add(this.accelerometer);
        Dispatcher.INSTANCE.addListener(this.keys);
        this.game.run(10, "");
        assertFalse("no sensor is used while the option is off", awaitListeners(false));

        Device.INSTANCE.enabled.add(FeatureSet.INSTANCE.orientationInput);
        assertTrue("the accelerometer is registered", awaitListeners(true));
        // Held up in portrait and rolled to the right: right and accelerate.
        tilt(-3f, 8f, 4f);
        assertTrue(awaitKey(gameKeys.right.code));
        assertTrue(awaitKey(gameKeys.up.code));
        assertFalse(this.keys.codes.contains(gameKeys.left.code) || this.keys.codes.contains(gameKeys.down.code));
        // Lying flat and rolled to the left: left and brake.
        tilt(3f, 0f, 9.5f);
        assertTrue(awaitKey(gameKeys.left.code));
        assertTrue(awaitKey(gameKeys.down.code));
        assertFalse(this.keys.codes.contains(gameKeys.right.code) || this.keys.codes.contains(gameKeys.up.code));
        // The Activity paused lets the accelerometer go; resumed, it takes it again.
        final Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(this.game.activity);
        assertTrue(shadowOf(this.sensors).getListeners().isEmpty());
        host.callActivityOnResume(this.game.activity);
        assertTrue(awaitListeners(true));

        Device.INSTANCE.enabled.remove(FeatureSet.INSTANCE.orientationInput);
        assertFalse("the accelerometer is let go", awaitListeners(false));
        this.keys.codes.clear();
        this.game.run(10, "");
        assertEquals(0, this.keys.codes.size());
    }
}
