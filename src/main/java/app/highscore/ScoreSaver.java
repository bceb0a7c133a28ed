package app.highscore;

import java.util.Hashtable;

import app.license.LicenseInfo;
import app.render.RenderState;
import app.storage.DefaultRecordStorage;
import core.Command;
import core.RecordSet;
import logging.Logger;
import score.ScoreEntry;
import scores.NameStore;
import scores.ScoreCache;
import scores.ScoreClient;
import view.ViewConfig;

/**
 * Saves a new high score: the player's name goes into the saved records under nameKey, the entry
 * goes to the score server, and the fetched tables are marked stale so the next list fetches them
 * again.
 */
public final class ScoreSaver {
    public static final Command saveCommand = new Command("Save", Command.OK, 1);

    public final String nameKey = "PLAYER_NAME";
    public final ScoreClient client;
    public final RecordSet records;
    public final LicenseInfo licenseInfo;
    public final ViewConfig config;
    public final ScoreEntry entry;

    public ScoreSaver(ScoreClient client, RecordSet records, LicenseInfo licenseInfo, ViewConfig config, ScoreEntry entry) {
        this.client = client;
        this.records = records;
        this.licenseInfo = licenseInfo;
        this.config = config;
        this.entry = entry;
    }

    public void save() {
        try {
            final Hashtable table = new Hashtable();
            final String name = NameStore.INSTANCE.get(this.nameKey);
            table.put(this.nameKey, name == null ? this.entry.name : name);
            DefaultRecordStorage.INSTANCE.saveAll(this.licenseInfo, table);
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "save", e));
        }
        try {
            this.client.submitScore(this.entry, this.licenseInfo);
            ScoreCache.INSTANCE.put(this.records.id, ScoreCache.INSTANCE.unloaded);
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "save", e));
        }
    }
}
