/*
 * Saves a score through a client whose server has already been stopped. It then checks that the
 * player's name was still stored and that the tables cached under key 13 are the same array that
 * was there before the save.
 */
package app.highscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.demo.HighScoreClient;
import app.holder.AppHolder;
import app.license.DefaultLicenseInfo;
import app.modes.ModeSet;
import app.storage.PlayerNameStore;
import core.RecordSet;
import score.ScoreEntry;
import scores.ScoreCache;
import scores.TrackScores;
import standin.ScoreServer;
import view.Mode;
import view.ViewConfig;

@RunWith(RobolectricTestRunner.class)
public class ScoreSaverTest {
    /** With the score server out of reach the name is still kept, and the tables fetched before stay. */
    @Test
    public void anUnreachableServerStillKeepsTheName() throws Exception {
        AppHolder.INSTANCE.context = RuntimeEnvironment.getApplication();
        ScoreServer server = ScoreServer.start();
        String url = server.url();
        // Stopped at once, so nothing answers at the URL and the save's request to the server
        // fails.
        server.stop();
        RecordSet tables = new RecordSet(13);
        TrackScores[] fetched = {TrackScores.EMPTY};
        tables.setRecords(fetched);
        ScoreEntry entry = new ScoreEntry(0, "ZED", new ViewConfig(ModeSet.INSTANCE.play, Mode.DEFAULT, 9, 2), 5000);

        new ScoreSaver(new HighScoreClient(url), tables, DefaultLicenseInfo.instance, entry.level, entry).save();
        assertEquals("ZED", PlayerNameStore.INSTANCE.name);
        // assertSame, not equals: the cache must still hold the very array that was put into the
        // record set.
        assertSame(fetched, ScoreCache.INSTANCE.get(13));
    }
}
