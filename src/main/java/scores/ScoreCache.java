package scores;

import java.util.Hashtable;

/**
 * The high-score tables fetched so far, kept for the rest of the run under the id of their record
 * set. unloaded marks a set that has not been fetched.
 */
public final class ScoreCache {
    public static final ScoreCache INSTANCE = new ScoreCache();

    public final TrackScores[] unloaded = new TrackScores[0];
    public final Hashtable tables = new Hashtable();

    public synchronized TrackScores[] get(int id) {
        final TrackScores[] records = (TrackScores[]) this.tables.get(Integer.valueOf(id));
        return records == null ? this.unloaded : records;
    }

    public synchronized void put(int id, TrackScores[] records) {
        this.tables.put(Integer.valueOf(id), records);
    }
}
