package config;

/**
 * Where the sensor simulator runs. The address and port are read from the system properties
 * sensor.simulator.host and sensor.simulator.port, and default to this machine.
 */
public final class NetworkConfig {
    public static final Setting phoneAddress = new Setting(System.getProperty("sensor.simulator.host", "localhost"));
    public static final Setting phonePort = new Setting(System.getProperty("sensor.simulator.port", "8010"));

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
