/*
 * Starts the game with the sensor simulator switched on through system properties and records
 * every key code the Dispatcher hands to a listener. The orientation input is turned on and off
 * through the Device's enabled features. await steps frames with the Robolectric clock advanced 16
 * ms per frame, and each check waits on it. Tilting the simulated accelerometer one way or the
 * other must produce the matching direction keys. Turning the feature off must disconnect and
 * leave no registration.
 */
package obnevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.device.Device;
import app.events.Dispatcher;
import app.events.KeyEvent;
import app.events.KeyListener;
import app.pool.Resource;
import features.FeatureSet;
import input.Keys;
import min3d.core.GameStart;
import standin.SensorSimulator;

/** Job 10: with the simulator configured, the tilt readings come from it over its line protocol. */
@RunWith(RobolectricTestRunner.class)
public class SimulatorTiltTest {
    final GameStart game = new GameStart();
    final Vector<Integer> keys = new Vector<>();

    /** Runs frames, 16 ms of uptime each, until the condition holds, at most 200. */
    boolean await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each frame and again on return. A condition that already
        // holds costs no frame, and the result is its state after the last frame run.
        for (int frame = 0; frame < 200 && !condition.getAsBoolean(); frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            this.game.frame(frame);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void theSimulatorsReadingsSteerAndItIsLetGoWhenTheOptionIsOff() throws Exception {
        SensorSimulator simulator = new SensorSimulator("accelerometer", "compass", "barometer");
        System.setProperty("sensor.simulator", "true");
        System.setProperty("sensor.simulator.port", String.valueOf(simulator.port()));
        this.game.start();
        Dispatcher.INSTANCE.addListener(new KeyListener() {
            public void onKey(KeyEvent event) {
                SimulatorTiltTest.this.keys.add(event.code);
            }

            public void visit(Resource resource) {
            }
        });
        simulator.set("accelerometer", -3f, 0f, -4f);
        Device.INSTANCE.enabled.add(FeatureSet.INSTANCE.orientationInput);

        // Enabled, at the fast rate of 20 ms.
        assertTrue(await(() -> simulator.rates.containsKey("accelerometer")));
        assertTrue(simulator.enabled.contains("accelerometer"));
        // A value of 50 matches the 20 ms interval, since 1000 / 20 = 50.
        assertEquals(Float.valueOf(50f), simulator.rates.get("accelerometer"));
        // The names it does not know are left out of the mask: accelerometer 2 and compass 8.
        assertEquals(2 | 8, App.instance.sensorMask);
        final Keys gameKeys = Keys.instance;
        // x -3 with z -4 must give both left and up. After the reading changes to x 3 and z -10,
        // the list is cleared so only keys from the new tilt count.
        assertTrue(await(() -> this.keys.contains(gameKeys.left.code) && this.keys.contains(gameKeys.up.code)));
        simulator.set("accelerometer", 3f, 0f, -10f);
        this.keys.clear();
        assertTrue(await(() -> this.keys.contains(gameKeys.right.code) && this.keys.contains(gameKeys.down.code)));

        Device.INSTANCE.enabled.remove(FeatureSet.INSTANCE.orientationInput);
        assertTrue(await(() -> !App.instance.connection.connected));
        assertFalse(simulator.enabled.contains("accelerometer"));
        assertTrue(App.instance.connection.registrations.isEmpty());
        simulator.close();
    }
}
