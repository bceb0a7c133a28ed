/*
 * Fires the menu's EXIT command the way Android does, by clicking the menu item at the position of
 * EXIT in the demo screen's command stack. It then checks that the Activity is finishing and runs
 * a further pause, resume, pause, stop and destroy without an exception. Last, it waits up to 3 s
 * each for the loader, render and background game threads to end.
 */
package min3d.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.DemoCanvas;
import commands.MenuCommands;

/** Job 11: EXIT on the menu ends the game's threads, and the Activity's lifecycle after it throws nothing. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Test
    public void exitEndsTheGameAndTheLifecycleAfterThrowsNothing() throws Exception {
        GameStart game = new GameStart();
        game.start();
        game.run(30, "");
        DemoCanvas demo = (DemoCanvas) game.screen();
        assertTrue(shadowOf(game.activity).clickMenuItem(demo.stack.indexOf(MenuCommands.INSTANCE.EXIT)));
        assertTrue(game.activity.isFinishing());
        game.controller.pause().resume().pause().stop().destroy();
        LifecycleTest.threadsEnd(demo.renderThread, demo.backgroundGameThread);
    }
}
