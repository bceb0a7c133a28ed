package config;

/**
 * Where the sensor simulator runs and whether the tilt input reads it. The settings are the system
 * properties sensor.simulator (true to read the simulator instead of the device's sensors),
 * sensor.simulator.host and sensor.simulator.port; the address defaults to this machine.
 */
public final class NetworkConfig {
    public static final Setting phoneAddress = new Setting(System.getProperty("sensor.simulator.host", "127.0.0.1"));
    public static final Setting phonePort = new Setting(System.getProperty("sensor.simulator.port", "8010"));
    /** The tilt input takes its readings from the simulator at phoneAddress and phonePort. */
    public static final boolean simulator = Boolean.getBoolean("sensor.simulator");

    private NetworkConfig() {
    }

    /** One configured text value. */
    public static final class Setting {
        public final String value;

        public Setting(String value) {
            this.value = value;
        }
    }
}
