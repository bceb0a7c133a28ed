package app.highscore;

import app.license.LicenseInfo;
import app.render.RenderState;
import app.storage.PlayerNameStore;
import core.Command;
import core.RecordSet;
import logging.Logger;
import score.ScoreEntry;
import scores.NameStore;
import scores.ScoreCache;
import scores.ScoreClient;
import scores.ScoreTarget;
import view.ViewConfig;

/**
 * Saves a new high score: the name stored under nameKey is saved as the player's name (the next
 * name entry starts with it), the entry goes to the score server, and the fetched tables are
 * marked stale so the next list fetches them again.
 */
public final class ScoreSaver {
    public static final Command saveCommand = new Command("Save", Command.OK, 1);

    public final String nameKey = "PLAYER_NAME";
    public final ScoreClient client;
    public final RecordSet records;
    public final LicenseInfo licenseInfo;
    public final ViewConfig config;
    public final ScoreEntry entry;

    public ScoreSaver(ScoreClient client, RecordSet records, LicenseInfo licenseInfo, ViewConfig config, ScoreTarget entry) {
        this.client = client;
        this.records = records;
        this.licenseInfo = licenseInfo;
        this.config = config;
        this.entry = (ScoreEntry) entry;
    }

    public void save() {
        final String name = NameStore.INSTANCE.get(this.nameKey);
        PlayerNameStore.INSTANCE.save(this.licenseInfo, name == null ? this.entry.name : name);
        try {
            this.client.submitScore(this.entry, this.licenseInfo);
            ScoreCache.INSTANCE.put(this.records.id, ScoreCache.INSTANCE.unloaded);
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "save", e));
        }
    }
}
