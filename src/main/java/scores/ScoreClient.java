package scores;

import app.license.LicenseInfo;
import score.ScoreEntry;
import view.ViewConfig;

/**
 * Fetches the high-score tables and submits new scores.
 */
public interface ScoreClient {
    /** Fetches the tables of every track of the game set up by config and hands them to listener. */
    void requestScores(ViewConfig config, ScoresListener listener) throws Exception;

    /** Submits the entry, with the licence details of this copy of the game. */
    void submitScore(ScoreEntry entry, LicenseInfo licenseInfo) throws Exception;
}
