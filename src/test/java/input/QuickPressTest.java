package input;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.race.PlayerRaceTest;
import app.race.RaceScreen;
import min3d.core.GameStart;

/** Job 4: a key pressed again at once after it was let go is held, not lost. */
@RunWith(RobolectricTestRunner.class)
public class QuickPressTest {
    @Test
    public void downPressedLetGoAndPressedAgainAtOnceBrakes() throws Exception {
        GameStart game = new GameStart();
        RaceScreen player = PlayerRaceTest.play(game, new HashSet<>()).players[0];
        game.key(ACTION_DOWN, KEYCODE_DPAD_UP);
        assertTrue(PlayerRaceTest.until(game, 300, () -> player.speedAccumulator.value > 4000000));
        game.key(ACTION_UP, KEYCODE_DPAD_UP);
        long speed = player.speedAccumulator.value;
        game.key(ACTION_DOWN, KEYCODE_DPAD_DOWN);
        game.key(ACTION_UP, KEYCODE_DPAD_DOWN);
        game.key(ACTION_DOWN, KEYCODE_DPAD_DOWN);
        // Braking halves the speed within a few ticks; rolling takes many more.
        assertTrue(PlayerRaceTest.until(game, 40, () -> player.speedAccumulator.value < speed / 2));
        assertEquals("DOWN is still held", 1, player.pressedKeys.size);
    }
}
