package path;

/**
 * Names the racing line lookups in the race builder's log records.
 */
public final class PathRegistry {
    public static final PathRegistry INSTANCE = new PathRegistry();

    private PathRegistry() {
    }

    @Override
    public String toString() {
        return "PathRegistry";
    }
}
