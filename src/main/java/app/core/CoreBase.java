package app.core;

/**
 * Base of the shared log helpers: its text names the helper.
 */
public abstract class CoreBase {
    @Override
    public String toString() {
        return getClass().getName() + ": ";
    }
}
