package app.feature;

import features.Feature;

/**
 * The feature that changes when the display configuration changes; the images are made again
 * then.
 */
public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public final Feature configKey = new Feature("Configuration");

    private ConfigHolder() {
    }
}
