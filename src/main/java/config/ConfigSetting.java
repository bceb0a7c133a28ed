package config;

/**
 * One configured int value; index and id name the same value.
 */
public final class ConfigSetting {
    public final int value;
    public final int index;
    public final int id;

    public ConfigSetting(int value) {
        this.value = value;
        this.index = value;
        this.id = value;
    }
}
