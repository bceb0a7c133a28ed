package app.input3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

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

    /** Runs frames until each of the game keys has come, at most 200. */
    void awaitKeys(List<Integer> codes) throws InterruptedException {
        for (int frame = 0; frame < 200 && !this.keys.codes.containsAll(codes); frame++) {
            this.game.frame(frame);
        }
    }

    /**
     * Two readings of the device's accelerometer (the first one sizes the task's buffer), then the
     * game keys sent in frames that all come after the readings took effect.
     */
    Set<Integer> keysOfTilt(float x, float y, float z, Integer... expected) throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            shadowOf(this.sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(this.accelerometer, new float[] { x, y, z }).build());
        }
        awaitKeys(Arrays.asList(expected));
        this.keys.codes.clear();
        awaitKeys(Arrays.asList(expected));
        return new HashSet<>(this.keys.codes);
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
        assertEquals(Set.of(gameKeys.right.code, gameKeys.up.code), keysOfTilt(-3f, 8f, 4f, gameKeys.right.code, gameKeys.up.code));
        // Lying flat and rolled to the left: left and brake.
        assertEquals(Set.of(gameKeys.left.code, gameKeys.down.code), keysOfTilt(3f, 0f, 9.5f, gameKeys.left.code, gameKeys.down.code));
        // The Activity paused lets the accelerometer go; resumed, it takes it again.
        final Instrumentation host = new Instrumentation();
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
