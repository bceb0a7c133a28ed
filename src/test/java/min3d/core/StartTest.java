package min3d.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.DemoCanvas;
import commands.MenuCommands;
import core.Command;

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
}
