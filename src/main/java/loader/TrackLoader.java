package loader;

/**
 * Names the track building in the race builder's log records.
 */
public final class TrackLoader {
    public static final TrackLoader INSTANCE = new TrackLoader();

    private TrackLoader() {
    }

    @Override
    public String toString() {
        return "TrackLoader";
    }
}
