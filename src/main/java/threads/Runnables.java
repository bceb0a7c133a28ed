package threads;

/**
 * Makes the threads the game's runnables run on.
 */
public final class Runnables {
    public static final Runnables INSTANCE = new Runnables();
    public static final Runnables DEFAULT = INSTANCE;

    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }

    @Override
    public String toString() {
        return "Runnables";
    }
}
