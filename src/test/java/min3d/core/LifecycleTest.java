package min3d.core;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.GameScreen;
import app.race.PlayerRaceTest;
import app.race.RaceScreen;

/** Job 11: the Activity's lifecycle and the pause key pause and resume a race; Back ends the game's threads. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    /** The race clock and where each car is. */
    static String standing(GameScreen race) {
        StringBuilder text = new StringBuilder(race.track.stopwatch.text);
        for (RaceScreen car : race.players) {
            text.append(' ').append(car.x).append(',').append(car.y);
        }
        return text.toString();
    }

    /** The race stands still for 1.5 s (six ticks) once a tick in flight is done; gives its clock. */
    static long held(GameScreen race) throws InterruptedException {
        Thread.sleep(300);
        String before = standing(race);
        Thread.sleep(1500);
        assertEquals(before, standing(race));
        return race.track.stopwatch.elapsed;
    }

    /** The race goes on where it stood: its clock leaves out the pause. */
    static void goesOn(GameStart game, GameScreen race, long stood) throws InterruptedException {
        String before = standing(race);
        assertTrue(PlayerRaceTest.until(game, 100, () -> !standing(race).equals(before)));
        assertTrue(race.track.stopwatch.elapsed - stood < 1000);
    }

    /** The threads given and the loader thread end. */
    public static void threadsEnd(Thread... threads) throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("StartupLoader")) {
                thread.join(3000);
                assertFalse(thread.isAlive());
            }
        }
        for (Thread thread : threads) {
            thread.join(3000);
            assertFalse(thread.getName(), thread.isAlive());
        }
    }

    @Test
    public void pauseAndStarHoldTheRaceAndBackEndsIt() throws Exception {
        GameStart game = new GameStart();
        GameScreen race = PlayerRaceTest.play(game, new HashSet<>());
        game.key(ACTION_DOWN, KEYCODE_DPAD_UP);
        game.controller.pause();
        long stood = held(race);
        game.controller.resume();
        goesOn(game, race, stood);

        game.key(ACTION_DOWN, KEYCODE_STAR);
        game.key(ACTION_UP, KEYCODE_STAR);
        stood = held(race);
        game.key(ACTION_DOWN, KEYCODE_STAR);
        game.key(ACTION_UP, KEYCODE_STAR);
        goesOn(game, race, stood);

        game.key(ACTION_DOWN, KEYCODE_BACK);
        game.key(ACTION_UP, KEYCODE_BACK);
        assertTrue(game.activity.isFinishing());
        game.controller.pause().stop().destroy();
        threadsEnd(race.thread);
    }
}
