package app.feature;

/**
 * The key that is queued to the feature handler when the display configuration changes; the
 * images are made again then.
 */
public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public final ConfigKey configKey = new ConfigKey("Configuration");

    private ConfigHolder() {
    }
}
