package options;

/**
 * Speed mode multiplies every racer's speed limits; it is off unless switched on.
 */
public final class SpeedMode {
    public static final SpeedMode INSTANCE = new SpeedMode();

    public boolean enabled;

    private SpeedMode() {
    }
}
