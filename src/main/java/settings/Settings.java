package settings;

/**
 * The game settings read when the shared controllers are made.
 */
public final class Settings {
    public static final Settings INSTANCE = new Settings();

    private Settings() {
    }
}
