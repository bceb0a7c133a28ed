/*
 * Seeds a local score server with entries for tracks 1, 2 and 9, starts the game and opens the
 * high-score list at track 1 through the midlet. It then checks the paging: menu item 1 steps to
 * the next track, left and right keys step from the track shown, and BACK returns to the demo
 * screen. Frames are pumped until the list switches to its score view before anything is read.
 */
package app.highscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.DemoCanvas;
import app.demo.HighScoreClient;
import core.Command;
import game.GameMidlet;
import menu.Commands;
import min3d.core.GameStart;
import standin.ScoreServer;

/** Job 13: the high-score list is loaded from the score server and shown per track: next track, left and right, back. */
@RunWith(RobolectricTestRunner.class)
public class HighScoresCanvasTest {
    @Test
    public void theListShowsEachTracksScoresFromTheServer() throws Exception {
        ScoreServer server = ScoreServer.start();
        // Set before the list is opened, so its high-score client asks this server.
        System.setProperty(HighScoreClient.SERVER_SETTING, server.url());
        server.add(1, "AMY", 65000);
        server.add(1, "BOB", 61000);
        server.add(2, "CAL", 70000);
        server.add(9, "DEE", 90000);
        GameStart game = new GameStart();
        game.start();
        game.run(30, "");
        GameMidlet midlet = game.activity.midlet;
        midlet.showHighScores(1);
        HighScoresCanvas list = (HighScoresCanvas) game.screen();
        // Gives the list up to 200 frames to switch to its score view; if it never does, the
        // assertSame below fails.
        for (int frame = 0; frame < 200 && list.activeView != list.scoreView; frame++) {
            game.frame(frame);
        }

        // Track 1, fastest first; back and the next track are offered.
        assertSame(list.scoreView, list.activeView);
        assertEquals(1, list.scoreView.scores.track);
        // BOB's 61000 comes before AMY's 65000, so lower values rank first.
        assertEquals("BOB", list.scoreView.scores.names[0]);
        assertEquals(65000L, list.scoreView.scores.scores[1]);
        assertSame(Commands.INSTANCE.backCommand, list.stack.elementAt(0));
        // Menu item 1 is the next-track command at stack index 1; from track 1 it shows track 2,
        // whose only entry is CAL.
        shadowOf(game.activity).clickMenuItem(1);
        assertEquals("CAL", list.scoreView.scores.names[0]);

        // Right and left turn the pages from the track shown; past the last track comes the first.
        game.run(2, "0:DPAD_RIGHT");
        // Track 3 has no entries on the server but still gets a page, with length 0.
        assertEquals(3, list.scoreView.scores.track);
        assertEquals(0, list.scoreView.scores.length);
        // Left presses on frames 0 and 2 go from track 3 to 2 to 1.
        game.run(4, "0:DPAD_LEFT,2:DPAD_LEFT");
        assertEquals("BOB", list.scoreView.scores.names[0]);
        // Eight next-track clicks from track 1 reach track 9.
        for (int page = 1; page < 9; page++) {
            shadowOf(game.activity).clickMenuItem(1);
        }
        assertEquals("DEE", list.scoreView.scores.names[0]);
        // With track 9 shown, the next-track command is labelled Track 1, so the list wraps after
        // the last track.
        assertEquals("Track 1", ((Command) list.stack.elementAt(1)).label);

        game.run(3, "0:BACK");
        assertTrue(game.screen() instanceof DemoCanvas);
        server.stop();
    }
}
