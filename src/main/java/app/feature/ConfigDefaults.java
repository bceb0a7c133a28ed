package app.feature;

/**
 * The default configuration values the start-up reads (see config.ConfigHolder).
 */
public final class ConfigDefaults {
    public static final ConfigDefaults INSTANCE = new ConfigDefaults();

    public final config.ConfigHolder values = config.ConfigHolder.INSTANCE;

    private ConfigDefaults() {
    }
}
