package app.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ai.AiRaceStage;
import app.ai.AiRacer;
import app.gamestate.GameState;
import app.race.PlayerRaceTest;
import app.race.RaceScreen;
import min3d.core.GameStart;

/**
 * Job 2: behind the menu the demo canvas runs a race of AI cars only on a random track 1-9; the
 * cars drive off the grid; the title sprite shows and gives way in turn; once the race is over,
 * the demo starts again with a new race.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRaceTest {
    @Test
    public void theDemoRacesAiCarsAndStartsAgainWhenTheRaceIsOver() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        DemoCanvas demo = (DemoCanvas) game.screen();
        assertTrue(PlayerRaceTest.until(game, 1000, () -> demo.game instanceof GameScreen
                && ((GameScreen) demo.game).G == GameState.PLAYING_GAME_STATE));
        GameScreen race = (GameScreen) demo.game;
        int track = race.F.motion.level;
        assertTrue(track >= 1 && track <= 9);
        assertEquals("Track " + track, race.trackLabel);
        assertTrue(race.players[0] instanceof AiRaceStage);
        for (int i = 1; i < 4; i++) {
            assertTrue(race.players[i] instanceof AiRacer);
        }
        RaceScreen car = race.players[0];
        int x = car.x;
        int y = car.y;
        assertTrue("the AI drives the demo car", PlayerRaceTest.until(game, 300, () -> car.x != x || car.y != y));
        assertTrue(demo.titleSprite.getFrameCount() > 0);
        assertTrue(PlayerRaceTest.until(game, 1000, () -> demo.phase == 0 && demo.currentSprite == demo.titleSprite));
        // The title phases: after a while the title sprite gives way, then the cycle goes on.
        assertTrue(PlayerRaceTest.until(game, 1000, () -> demo.phase == 1));
        assertNotSame(demo.titleSprite, demo.currentSprite);
        assertTrue(PlayerRaceTest.until(game, 1000, () -> demo.phase != 1));

        // The next demo race runs on track 1, the shortest (a seed whose first pick is 1).
        int first = 1;
        while (new java.util.Random(first).nextInt(9) != 0) {
            first++;
        }
        random.Rng.INSTANCE.setSeed(first);
        race.gameOver();
        assertTrue(PlayerRaceTest.until(game, 1000, () -> demo.game.started
                && ((GameScreen) demo.game).players[0] != car
                && ((GameScreen) demo.game).G != GameScreen.END_GAME_STATE));
        assertNotSame(car, ((GameScreen) demo.game).players[0]);

        // The AI cars drive their laps to the end of the race (the race loop ticks every 10 ms
        // here instead of 240), and the next race runs on a track picked at random.
        GameScreen next = (GameScreen) demo.game;
        assertTrue(PlayerRaceTest.until(game, 1000, () -> next.G == GameState.PLAYING_GAME_STATE));
        assertEquals(1, next.F.motion.level);
        int seed = 1;
        while (new java.util.Random(seed).nextInt(9) == 0) {
            seed++;
        }
        random.Rng.INSTANCE.setSeed(seed);
        RaceScreen[] cars = next.players.clone();
        next.frameTimer.threshold = 10;
        assertTrue("every car finishes the demo race", PlayerRaceTest.until(game, 6000, () -> next.players[0] != cars[0]));
        for (RaceScreen racer : cars) {
            assertTrue("finished: " + racer.title, racer.raceFinished);
        }
        int track3 = new java.util.Random(seed).nextInt(9) + 1;
        assertEquals(track3, next.F.motion.level);
        assertEquals("Track " + track3, next.trackLabel);
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("Next Track: " + track3)));
    }
}
