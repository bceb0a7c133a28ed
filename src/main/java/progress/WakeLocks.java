package progress;

/**
 * Holds the one loading progress of the game.
 */
public final class WakeLocks {
    public static final WakeLock INSTANCE = new WakeLock();
    public static final WakeLock instance = INSTANCE;

    private WakeLocks() {
    }
}
