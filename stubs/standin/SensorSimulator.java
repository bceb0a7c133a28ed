package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the sensor simulator that obnevio.App and obnevio.SensorConnection connect to: a
 * server on 127.0.0.1 that serves one client at a time with the simulator's line protocol. It
 * greets with "SensorSimulator", then answers each command line:
 * getSupportedSensors() with the count and the names; enableSensor(), disableSensor() and
 * setSensorUpdateRate() (each followed by a sensor name line) with a status line, and for the rate
 * one more line carrying the rate in Hz; readSensor() with the count and the values of an enabled
 * sensor. A sensor it does not have is answered "throw IllegalArgumentException", reading one that
 * is not enabled "throw IllegalStateException". The values are what set() last gave.
 */
public final class SensorSimulator implements Runnable {
    public final ServerSocket server;
    /** Each sensor it has, with its current values. */
    public final Map<String, float[]> values = Collections.synchronizedMap(new LinkedHashMap<>());
    public final Set<String> enabled = Collections.synchronizedSet(new LinkedHashSet<>());
    public final Map<String, Float> rates = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Readings served so far. */
    public int reads;

    /** Starts a simulator with the given sensors (all values 0) on a free port of this machine. */
    public SensorSimulator(String... sensors) throws IOException {
        for (String sensor : sensors) {
            this.values.put(sensor, new float[3]);
        }
        this.server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this, "SensorSimulator");
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return this.server.getLocalPort();
    }

    public synchronized void set(String sensor, float... reading) {
        this.values.put(sensor, reading.clone());
    }

    @Override
    public void run() {
        while (!this.server.isClosed()) {
            try (Socket client = this.server.accept()) {
                serve(new BufferedReader(new InputStreamReader(client.getInputStream())),
                        new PrintWriter(client.getOutputStream(), true));
            } catch (IOException e) {
                // the client went away or the server was closed
            }
        }
    }

    private void serve(BufferedReader in, PrintWriter out) throws IOException {
        out.println("SensorSimulator");
        for (String command; (command = in.readLine()) != null;) {
            if (command.equals("getSupportedSensors()")) {
                synchronized (this) {
                    out.println(this.values.size());
                    for (String sensor : this.values.keySet()) {
                        out.println(sensor);
                    }
                }
                continue;
            }
            String sensor = in.readLine();
            synchronized (this) {
                if (!this.values.containsKey(sensor)) {
                    out.println("throw IllegalArgumentException");
                } else if (command.equals("enableSensor()")) {
                    out.println(this.enabled.add(sensor) ? "Sensor enabled" : "Sensor already enabled");
                } else if (command.equals("disableSensor()")) {
                    out.println(this.enabled.remove(sensor) ? "Sensor disabled" : "Sensor already disabled");
                } else if (command.equals("setSensorUpdateRate()")) {
                    out.println("Rate for " + sensor);
                    this.rates.put(sensor, Float.valueOf(in.readLine()));
                } else if (command.equals("readSensor()")) {
                    if (!this.enabled.contains(sensor)) {
                        out.println("throw IllegalStateException");
                    } else {
                        float[] reading = this.values.get(sensor);
                        out.println(reading.length);
                        for (float value : reading) {
                            out.println(value);
                        }
                        this.reads++;
                    }
                } else {
                    out.println("Unknown command " + command);
                }
            }
        }
    }

    public void close() throws IOException {
        this.server.close();
    }
}
