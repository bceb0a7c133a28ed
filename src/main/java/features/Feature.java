package features;

/**
 * A named game feature or option. Features are compared by identity; whether one is on is
 * whether it is in app.device.Device's enabled (options, variants) or capabilities list.
 */
public final class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
