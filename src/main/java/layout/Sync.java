package layout;

/**
 * The lock that loading holds while a start-up stage runs; a canvas takes it to wait for that
 * stage to end.
 */
public final class Sync {
    public static final Object LOCK = new Object();

    private Sync() {
    }
}
