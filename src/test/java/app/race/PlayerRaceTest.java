/*
 * Plays races on a started game by feeding it keys and touches, and checks what the player sees:
 * the start lights, driving and steering, laying a mine, changing track, pickups being credited
 * and coming back, the results table, going on to the next track, and a game ending with or
 * without a high score. RaceRulesTest also uses play. finishLastLap uses that class's checkpoint
 * and crossing helpers. Tests that need exact frames stop the race's own thread and call
 * processFrame themselves, so nothing moves between their steps.
 */
package app.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.AiRacer;
import app.audio.Music;
import app.audio.SoundPlayerTest;
import app.demo.DemoCanvas;
import app.demo.HighScoreClient;
import app.gamestate.IntermissionStates;
import app.geo.MapPathNode;
import app.highscore.HighScoreNameEntryCanvas;
import app.highscore.HighScoresCanvas;
import app.storage.SavedRecords;
import core.TextMeasure;
import java.util.ArrayList;
import java.util.List;
import logging.Logger;
import standin.ScoreServer;
import app.demo.GameScreen;
import app.effect.EffectNode;
import app.gamestate.GameState;
import game.pickup.PickupDrop;
import game.pickup.PickupPool;
import min3d.core.GameStart;

/**
 * Job 4: PLAY (the centre key on the menu) starts a race on track 1 for the player against three
 * rivals; the start lights go red, yellow, go; the player's keys throttle and steer the car.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerRaceTest {
    /** Draws frames until done holds (at most the given number). */
    public static boolean until(GameStart game, int frames, BooleanSupplier done) throws InterruptedException {
        // done is checked before each frame, so a condition that already holds costs no frame; the
        // 10 ms sleep gives threads running beside the frames time to act.
        for (int i = 0; i < frames && !done.getAsBoolean(); i++) {
            game.frame(i);
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition met on the last frame still counts.
        return done.getAsBoolean();
    }

    /** Starts the game, fires PLAY by keys and waits for the race to be played; seen gets its states. */
    public static GameScreen play(GameStart game, Set<Object> seen) throws InterruptedException {
        game.start();
        game.run(20, "");
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(until(game, 300, () -> game.screen() instanceof GameScreen));
        GameScreen race = (GameScreen) game.screen();
        // Once the race screen is up, its state is sampled on every frame until
        // PLAYING_GAME_STATE, so seen gathers each state shown at a frame boundary, such as the
        // red, yellow and start lights.
        assertTrue(until(game, 800, () -> {
            seen.add(race.G);
            return race.G == GameState.PLAYING_GAME_STATE;
        }));
        return race;
    }

    /** The texts the race screen paints in a frame. */
    static List<String> painted(GameScreen race) {
        List<String> texts = new ArrayList<>();
        // The race paints onto a Logger whose drawSubstring records every drawn piece of text; its
        // text measure is set in the initialiser before painting starts.
        race.paint(new Logger() {
            {
                setTextMeasure(TextMeasure.DEFAULT, null);
            }

            @Override
            public void drawSubstring(String text, int start, int length, int x, int y) {
                // Only the drawn span, from start to start + length, is kept.
                texts.add(text.substring(start, start + length));
            }
        });
        return texts;
    }

    /** The player drives its last lap past every checkpoint and crosses the line. */
    static void finishLastLap(GameScreen race) {
        RaceScreen player = race.players[0];
        // With the lap counter at its max, the next valid crossing is the finishing one.
        player.lapCounter.value = player.lapCounter.max;
        RaceRulesTest.passCheckpoints(player);
        RaceRulesTest.cross(player, ((MapPathNode) player.pathSet.nodes.get(0)).position, race.screen);
    }

    @Test
    public void aFinishedRaceShowsTheResultsThenTheContinueKeyGoesOnToTheNextTrackOrTheNameEntry() throws Exception {
        ScoreServer server = ScoreServer.start();
        System.setProperty(HighScoreClient.SERVER_SETTING, server.url());
        GameStart game = new GameStart();
        GameScreen race = play(game, new HashSet<>());
        // The race's frames are taken here, one by one, so a lap takes no minutes.
        race.setRunning(false);
        race.thread.join(5000);

        // Second over the line on track 1 qualifies: the win sounds and the rivals still driving
        // are finished with the player.
        int won = SoundPlayerTest.plays(Music.FIRST.path);
        race.players[1].finishRace();
        // Rival 2 has driven 2 s longer but has its sector done; rival 3 has all of it to go, so by
        // its projected time rival 2 is third.
        race.players[2].stopwatch.startTime -= 2000L;
        race.players[2].stopwatch.update();
        race.players[2].sectors[0].hits = race.players[2].sectors[0].candidates.size;
        race.players[3].sectors[0].hits = 0;
        // The player crosses second, behind rival 1, which qualifies it.
        finishLastLap(race);
        assertEquals(won + 1, SoundPlayerTest.plays(Music.FIRST.path));
        race.processFrame();
        assertSame(IntermissionStates.INSTANCE.results, race.G);
        List<String> results = painted(race);
        // The place rows follow the Results heading in order, so row + 1 to row + 4 are 1st to
        // 4th.
        int row = results.indexOf("Results");
        assertTrue(results.toString(), row >= 0 && results.get(row + 1).startsWith("1st Player")
                && results.get(row + 2).startsWith("2nd Player") && results.get(row + 3).startsWith("3rd Player")
                && results.get(row + 4).startsWith("4th Player") && results.contains("To Continue"));
        // Rival 2 is third, and its final elapsed time is below rival 3's, even though its clock
        // was pushed 2 s back before the finish.
        assertTrue(results.toString(), results.get(row + 3).startsWith("3rd Player " + race.players[2].title + " ")
                && race.players[2].stopwatch.elapsed < race.players[3].stopwatch.elapsed);
        // STAR is the continue key; a single processFrame builds track 2, and the saved state
        // records level 2.
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STAR);
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_STAR);
        race.processFrame();
        assertEquals("Track 2", race.trackLabel);
        assertEquals("2", SavedRecords.INSTANCE.loadState().get(SavedRecords.LEVEL));

        // Last on track 2: the results, then a tap ends the game with the name entry.
        for (int i = 1; i < 4; i++) {
            race.players[i].finishRace();
        }
        int lost = SoundPlayerTest.plays(Music.SECOND.path);
        finishLastLap(race);
        assertEquals(lost + 1, SoundPlayerTest.plays(Music.SECOND.path));
        race.processFrame();
        List<String> shown = painted(race);
        assertTrue(shown.toString(), shown.contains("4th Player " + race.players[0].title + " " + race.players[0].stopwatch.text)
                && shown.contains("Not Qualified - Game Over"));
        // A tap, down then up at (240, 100), does the continue step here.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            game.activity.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 240, 100, 0));
        }
        race.processFrame();
        assertTrue(game.screen() instanceof HighScoreNameEntryCanvas);
        // Types A, C and E on frames 0 to 2 and confirms with the centre key on frame 3; the name
        // reaches the server under track 2, the track the game ended on.
        game.run(5, "0:A,1:C,2:E,3:DPAD_CENTER");
        assertTrue(game.screen() instanceof HighScoresCanvas);
        assertEquals("ACE", server.tracks.get(2).get(0)[0]);
    }

    @Test
    public void aGameEndingWithoutAHighScoreGoesBackToTheMenu() throws Exception {
        ScoreServer server = ScoreServer.start();
        // Fills track 1's table with HIGH_SCORES entries of value 1. Since lower values rank
        // first, no race time gets in, and the player's last place leads straight back to the menu
        // without a name entry.
        for (int i = 0; i < GameScreen.HIGH_SCORES; i++) {
            server.add(1, "AAA", 1L);
        }
        System.setProperty(HighScoreClient.SERVER_SETTING, server.url());
        GameStart game = new GameStart();
        GameScreen race = play(game, new HashSet<>());
        race.setRunning(false);
        race.thread.join(5000);
        for (int i = 1; i < 4; i++) {
            race.players[i].finishRace();
        }
        finishLastLap(race);
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_STAR);
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_STAR);
        race.processFrame();
        assertTrue(until(game, 100, () -> game.screen() instanceof DemoCanvas));
    }

    @Test
    public void playRacesThePlayerAgainstThreeRivalsByKeys() throws InterruptedException {
        GameStart game = new GameStart();
        Set<Object> seen = new HashSet<>();
        GameScreen race = play(game, seen);
        // seen was filled by play once per frame, so each light state was showing at some frame
        // boundary.
        assertTrue(seen.contains(GameScreen.redLightState));
        assertTrue(seen.contains(GameScreen.yellowLightState));
        assertTrue(seen.contains(GameScreen.startGameState));
        assertEquals("Track 1", race.trackLabel);
        assertEquals(4, race.players.length);
        assertTrue(race.players[0] instanceof LevelWorld);
        Set<String> grid = new HashSet<>();
        for (int i = 1; i < 4; i++) {
            assertTrue(race.players[i] instanceof AiRacer);
        }
        for (RaceScreen racer : race.players) {
            // Positions divided by 10 must give four distinct keys: no two cars share a grid slot,
            // even at that coarse scale.
            grid.add(racer.x / 10 + "," + racer.y / 10);
        }
        assertEquals("each car starts on its own grid slot", 4, grid.size());

        RaceScreen player = race.players[0];
        int startY = player.y;
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        // Holding up must raise the speed and move the car in y within 300 frames; the key is
        // released only after that.
        assertTrue(until(game, 300, () -> player.speedAccumulator.value > 0 && player.y != startY));
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
        GameWorld hud = (GameWorld) player;
        // digits holds the speedometer text, and lastLength is how many of its characters are in
        // use.
        assertNotEquals("the speedometer shows the speed", "0", new String(hud.speedometer.digits, 0, hud.speedometer.digitsBuffer.lastLength));
        short heading = player.engine.getAngle().degrees;
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(until(game, 300, () -> player.engine.getAngle().degrees != heading));
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);

        // '7' lays a mine the player holds (and no missile, which '7' would fire first).
        PickupDrop mine = PickupDrop.bonusDrop;
        // Slots are indexed by each drop's maxCount. With the nitrousDrop slot emptied, '7' has
        // only the bonusDrop mine to use, so its count falling to 0 shows the mine was laid.
        player.slots[PickupDrop.nitrousDrop.maxCount].setCount(0);
        player.slots[mine.maxCount].setCount(1);
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7);
        assertTrue(until(game, 100, () -> player.slots[mine.maxCount].count == 0));
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7);

        // The level keys change the track.
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PAGE_UP);
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PAGE_UP);
        assertTrue(until(game, 300, () -> "Track 2".equals(race.trackLabel)));
    }

    @Test
    public void aDropDrivenOverCreditsItsThreeOnceAndIsGoneUntilItComesBack() throws InterruptedException {
        GameStart game = new GameStart();
        GameScreen race = play(game, new HashSet<>());
        RaceScreen player = race.players[0];
        // A drop that lay on the grid has been picked up by now.
        until(game, 20, () -> false);
        EffectNode onTrack = null;
        // The last pool node still in the scene's cache is the drop used below.
        for (Object node : (Object[]) PickupPool.pool.buffer) {
            if (race.screen.cache.contains(node)) {
                onTrack = (EffectNode) node;
            }
        }
        EffectNode drop = onTrack;
        int held = player.slots[drop.drop.maxCount].count;
        // Putting the drop on the player's position makes the next frames pick it up.
        drop.setPosition(player.x, player.y, player.z);
        assertTrue(until(game, 100, () -> player.slots[drop.drop.maxCount].count > held));
        // After forty more frames the count must still be held + 3, so the drop paid its three
        // once rather than once per frame of contact.
        until(game, 40, () -> false);
        assertEquals("credited once", held + 3, player.slots[drop.drop.maxCount].count);
        assertTrue("the drop left the track", !race.screen.cache.contains(drop));
        // The drop is back in the cache within 600 frames.
        assertTrue("and comes back", until(game, 600, () -> race.screen.cache.contains(drop)));
    }
}
