package config;

/**
 * The game's configured values: the number of angle steps of a full turn for spinning objects,
 * the sprite size setting (2 to 5, picks the image suffix), the speed range and the orientation
 * configuration (the row of the tilt range table).
 */
public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public static final ConfigHolder instance = INSTANCE;

    /** Steps in a full turn; an object turns 360 / angleSteps degrees a step. */
    public int angleSteps = 8;
    public final ConfigSetting setting = new ConfigSetting(2);
    public final Range range = new Range(0, 4);
    public final ConfigSetting orientation = new ConfigSetting(0);

    private ConfigHolder() {
    }
}
