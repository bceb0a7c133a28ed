package logging;

/**
 * A graphics context that draws nothing, for objects that need one before a surface exists.
 */
public final class SilentLogger extends Logger {

    public static final SilentLogger INSTANCE = new SilentLogger();

    private SilentLogger() {
        super(0);
    }
}
