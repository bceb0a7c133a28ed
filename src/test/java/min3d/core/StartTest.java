/*
 * Holds three start-up checks. After 30 frames the Activity shows the demo screen, whose menu
 * holds PLAY and EXIT. A screen refresh on a fresh DisplayHolder clears the ticker. A background
 * load whose building throws gives up its wake lock.
 */
package min3d.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import app.demo.DemoCanvas;
import app.holder.AppHolder;
import app.task.TaskRunner;
import commands.MenuCommands;
import core.Command;
import core.DisplayHolder;
import midp.DisplayBridge;
import progress.WakeLock;

/** Job 1: the Activity starts the game, runs the staged loading and shows the demo screen with its menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startShowsTheDemoScreenWithItsMenu() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        game.run(30, "");
        assertTrue(game.screen() instanceof DemoCanvas);
        DemoCanvas demo = (DemoCanvas) game.screen();
        assertTrue(demo.stack.contains(MenuCommands.INSTANCE.PLAY));
        assertTrue(demo.stack.contains(MenuCommands.INSTANCE.EXIT));
        assertEquals(Command.EXIT, MenuCommands.INSTANCE.EXIT.type);
    }

    @Test
    public void aRefreshBeforeAnyScreenOnlyClearsTheTicker() {
        // The ticker is set to a non-null value first, so the assertion after the refresh shows
        // the refresh is what cleared it.
        DisplayBridge.INSTANCE.ticker = "ticker";
        new DisplayHolder().refreshScreen();
        assertNull(DisplayBridge.INSTANCE.ticker);
    }

    /** A screen loaded in the background lets the device sleep again when its building fails. */
    @Test
    public void aFailedBackgroundLoadLetsGoOfTheWakeLock() {
        AppHolder.INSTANCE.context = RuntimeEnvironment.getApplication();
        game.GameScreen screen = new game.GameScreen("level") {
            public void load(Object source, WakeLock wakeLock) {
            }

            public void process() {
                throw new IllegalStateException("no level");
            }
        };
        // The runner calls process, which throws. The test can pass only if run handles that
        // exception itself. The lock checked is the newest one Robolectric's power manager
        // created.
        new TaskRunner(screen, () -> { }, true).run();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
