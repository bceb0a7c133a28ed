package app.feature;

/**
 * The key under which a configuration change is queued to the feature handler.
 */
public final class ConfigKey {
    public final String name;

    public ConfigKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
