package scores;

/**
 * The high-score table of one track: names and scores, best first.
 */
public final class TrackScores {
    /** The table of a track that has no scores. */
    public static final TrackScores EMPTY = new TrackScores(0, new String[0], new long[0]);

    public final int track;
    public final String[] names;
    public final long[] scores;
    public final int length;

    public TrackScores(int track, String[] names, long[] scores) {
        this.track = track;
        this.names = names;
        this.scores = scores;
        this.length = names.length;
    }
}
