/*
 * Tests SensorConnection against a local SensorSimulator over a real socket. Before each test the
 * connection's socket, writer and reader are set by hand, and the simulator's greeting is read
 * before connected is set. After each test the connection disconnects and the simulator closes.
 * The tests check which sensors get enabled and at what rate, that reading a sensor not yet
 * enabled enables it, and that a server without the greeting leaves App's connection unconnected.
 */
package obnevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.SensorManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.holder.AppHolder;
import standin.SensorSimulator;

/** The simulator client's rules: what it registers, at which rate, and how it recovers a sensor that is not enabled. */
@RunWith(RobolectricTestRunner.class)
public class SensorConnectionTest {
    final SensorConnection connection = new SensorConnection();
    SensorSimulator simulator;

    @Before
    public void connect() throws IOException {
        this.simulator = new SensorSimulator("accelerometer");
        this.connection.socket = new Socket("127.0.0.1", this.simulator.port());
        this.connection.writer = new PrintWriter(this.connection.socket.getOutputStream(), true);
        this.connection.reader = new BufferedReader(new InputStreamReader(this.connection.socket.getInputStream()));
        // The first line the simulator writes is its greeting. Reading it here takes it off the
        // shared reader, so later reads see only the replies the tests expect.
        assertEquals("SensorSimulator", this.connection.reader.readLine());
        this.connection.connected = true;
    }

    @After
    public void close() throws IOException {
        this.connection.disconnect();
        this.simulator.close();
    }

    @Test
    public void onlyTheSensorsTheSimulatorHasAreEnabledAtAWholeRate() {
        // Temperature alone is refused, since this simulator offers only the accelerometer. With
        // both bits set the call succeeds, but only the accelerometer gets enabled.
        assertFalse(this.connection.updateRegistration(SensorManager.SENSOR_TEMPERATURE, 20));
        assertTrue(this.connection.updateRegistration(SensorManager.SENSOR_ACCELEROMETER | SensorManager.SENSOR_TEMPERATURE, 30));
        assertEquals(Set.of("accelerometer"), this.simulator.enabled);
        // A rate of -1 disables the sensor and still returns true. The rates map keeps the whole
        // number 33 that was sent for the earlier 30.
        assertTrue(this.connection.updateRegistration(SensorManager.SENSOR_ACCELEROMETER, -1));
        assertTrue(this.simulator.enabled.isEmpty());
        // The rate line has no answer; the simulator has read it before the disable above.
        assertEquals(Float.valueOf(33f), this.simulator.rates.get("accelerometer"));
    }

    @Test
    public void aSensorReadBeforeItIsEnabledIsEnabledAndReadNextTime() {
        this.simulator.set("accelerometer", 1f, 2f, 3f);
        final float[] values = new float[3];
        // The first read finds the accelerometer not enabled, so it enables it and leaves the
        // values at 0. The second read gets the simulator's 1, 2 and 3.
        SensorConnection.readSensor(this.connection, SensorManager.SENSOR_ACCELEROMETER, values);
        assertArrayEquals(new float[3], values, 0f);
        assertTrue(this.simulator.enabled.contains("accelerometer"));
        SensorConnection.readSensor(this.connection, SensorManager.SENSOR_ACCELEROMETER, values);
        assertArrayEquals(new float[] { 1f, 2f, 3f }, values, 0f);
    }

    /** A server that closes the connection without its greeting leaves the tilt input unconnected. */
    @Test
    public void noGreetingLeavesItUnconnected() throws Exception {
        // Port 0 lets the system pick a free port, with a backlog of 1. The helper thread accepts
        // one connection and closes it at once, so no greeting ever arrives.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("sensor.simulator.port", String.valueOf(silent.getLocalPort()));
            AppHolder.INSTANCE.context = RuntimeEnvironment.getApplication();
            new Thread(() -> {
                try {
                    silent.accept().close();
                } catch (IOException e) {
                }
            }).start();
            // connect is pointed at the silent server by the sensor.simulator.port property set
            // above.
            App.instance.connect();
            assertFalse(App.instance.connection.connected);
        }
    }
}
