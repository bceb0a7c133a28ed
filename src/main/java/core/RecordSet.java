package core;

import scores.ScoreCache;
import scores.TrackScores;

/**
 * The high-score tables under one id: what the cache holds for it, the cache's unloaded marker
 * until they are fetched.
 */
public final class RecordSet {
    public final int id;
    public Object records;

    public RecordSet(int id) {
        this.id = id;
        this.records = ScoreCache.INSTANCE.get(id);
    }

    /** Keeps the fetched tables, here and in the cache. */
    public void setRecords(TrackScores[] records) {
        final TrackScores[] kept = records == null ? new TrackScores[0] : records;
        this.records = kept;
        ScoreCache.INSTANCE.put(this.id, kept);
    }
}
