/*
 * Starts a local score server and points HighScoreClient at it through a system property, then
 * starts a race from the menu. It opens the name entry twice for a score of 61234. The first time
 * it cancels through the Activity's menu and checks that the demo canvas returns and the server
 * got nothing. The second time it types a name through game.run's key script and saves with the
 * centre key. It then checks that the server holds one entry under key 1 with that name and score,
 * that PlayerNameStore keeps the name, and that the high-scores canvas is showing.
 */
package app.highscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.DemoCanvas;
import app.demo.GameScreen;
import app.demo.HighScoreClient;
import app.form2.PlayerInputState;
import app.license.DefaultLicenseInfo;
import app.storage.PlayerNameStore;
import commands.MenuCommands;
import game.GameMidlet;
import menu.Commands;
import min3d.core.GameStart;
import standin.ScoreServer;

/** Job 12: after a race the player types a name and saves it (or cancels); the score reaches the score server. */
@RunWith(RobolectricTestRunner.class)
public class HighScoreNameEntryCanvasTest {
    @Test
    public void theNameTypedAfterARaceIsKeptAndItsScoreSentToTheServer() throws Exception {
        ScoreServer server = ScoreServer.start();
        // The property is set before the game is created.
        System.setProperty(HighScoreClient.SERVER_SETTING, server.url());
        GameStart game = new GameStart();
        game.start();
        game.run(30, "");
        GameMidlet midlet = game.activity.midlet;
        midlet.commandAction(MenuCommands.INSTANCE.PLAY, game.screen());
        GameScreen race = midlet.race;
        game.run(3, "");

        // Cancel leaves the entry for the menu and sends nothing.
        PlayerInputState.INSTANCE.showHighScore(DefaultLicenseInfo.instance, race, "", 61234L);
        HighScoreNameEntryCanvas entry = (HighScoreNameEntryCanvas) game.screen();
        assertTrue(entry.stack.contains(Commands.INSTANCE.cancelCommand) && entry.stack.contains(ScoreSaver.saveCommand));
        // The menu item is clicked by the command's position in the entry's stack.
        shadowOf(game.activity).clickMenuItem(entry.stack.indexOf(Commands.INSTANCE.cancelCommand));
        game.run(3, "");
        assertTrue(game.screen() instanceof DemoCanvas);
        assertTrue(server.tracks.isEmpty());

        // Letters type, delete takes the last one back, the fire key (centre) saves.
        PlayerInputState.INSTANCE.showHighScore(DefaultLicenseInfo.instance, race, "", 61234L);
        entry = (HighScoreNameEntryCanvas) game.screen();
        // Each entry pairs a number with a key name: A, C, E and X are typed, then DEL removes X,
        // leaving ACE.
        game.run(6, "0:A,1:C,2:E,3:X,4:DEL");
        assertEquals("ACE", entry.textEditor.getText());
        game.run(3, "0:DPAD_CENTER");

        assertEquals(1, server.tracks.get(1).size());
        // Element 0 of the stored entry is the name and element 1 is the score.
        assertEquals("ACE", server.tracks.get(1).get(0)[0]);
        assertEquals(61234L, server.tracks.get(1).get(0)[1]);
        assertEquals("ACE", PlayerNameStore.INSTANCE.name);
        assertTrue(game.screen() instanceof HighScoresCanvas);
    }
}
