package prefs;

/**
 * The control scheme of the player's car: alternate is set while an analog controller (a
 * gamepad's stick) drives it, so the car takes analog steering and throttle; otherwise the keys
 * (and the tilt input, which sends keys) drive it.
 */
public final class Controls {
    public static final Controls instance = new Controls();
    public static final Controls INSTANCE = instance;

    public boolean alternate;

    private Controls() {
    }
}
