package app.modes;

/**
 * A named game option. Options are compared by identity; whether one is on is whether
 * app.device.Device lists it as enabled.
 */
public abstract class ModeBase {
    public final String name;

    public ModeBase(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
