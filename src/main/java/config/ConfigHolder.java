package config;

/**
 * The game's configured values: the number of angle steps of a full turn for spinning objects,
 * the sprite size setting (2 to 5, picks the image suffix), the speed range and the orientation
 * configuration (the row of the tilt range table).
 */
public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public static final ConfigHolder instance = INSTANCE;
    /** The same values, under the names other callers use. */
    public static final ConfigHolder settings = INSTANCE;
    public static final ConfigHolder config = INSTANCE;
    public static final ConfigHolder orientationConfig = INSTANCE;

    /** Steps in a full turn; an object turns 360 / angleSteps degrees a step. */
    public final int angleSteps = 8;
    public final int divisions = angleSteps;
    public final ConfigSetting setting = new ConfigSetting(2);
    public final Range range = new Range(0, 4);
    public final ConfigSetting orientation = new ConfigSetting(0);
    /** The orientation configuration in use. */
    public final ConfigSetting current = orientation;

    private ConfigHolder() {
    }
}
