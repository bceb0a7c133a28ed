package config;

/**
 * One configured int value.
 */
public final class ConfigSetting {
    public int value;

    public ConfigSetting(int value) {
        this.value = value;
    }
}
