package settings;

/**
 * Diagnostics of a running MIDlet: when it was made and how often it was started.
 */
public final class Diagnostics {
    public final long createdAt = System.currentTimeMillis();
    public int starts;
}
