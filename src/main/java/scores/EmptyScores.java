package scores;

/**
 * The table shown for a track without scores.
 */
public final class EmptyScores {
    public static final TrackScores INSTANCE = TrackScores.EMPTY;

    private EmptyScores() {
    }
}
