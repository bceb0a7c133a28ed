package scores;

/**
 * Gets the high-score tables once they have been fetched, one table per track.
 */
public interface ScoresListener {
    void setHighScoresArray(TrackScores[] scores);
}
