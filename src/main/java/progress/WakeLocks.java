package progress;

/**
 * Holds the one loading progress of the game.
 */
public final class WakeLocks {
    public static final WakeLock INSTANCE = new WakeLock();
    public static final WakeLock instance = INSTANCE;
    /** The same progress, under the names other callers use. */
    public static final WakeLock DEFAULT = INSTANCE;
    public static final WakeLock current = INSTANCE;
    public static final WakeLock main = INSTANCE;
    public static final WakeLock lock = INSTANCE;
    public static final WakeLock progress = INSTANCE;

    private WakeLocks() {
    }
}
