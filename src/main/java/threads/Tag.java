package threads;

/**
 * Names the thread that is running: CURRENT prints as the current thread.
 */
public final class Tag {
    public static final Tag CURRENT = new Tag();

    @Override
    public String toString() {
        return Thread.currentThread().toString();
    }
}
