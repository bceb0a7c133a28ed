package app.form2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import app.demo.DemoCanvas;
import app.demo.GameScreen;
import app.form.FormTypes;
import app.form.FrameForm;
import app.geo.Geo;
import app.screen.Viewport;
import game.HelpForm;
import game.OptionsForm;
import graphics.color.Colors;
import min3d.core.GameStart;

/**
 * Job 3: the main menu by keys. The dpad moves through the menu form and its centre fires the
 * item; the options menu offers every command of the screen; each command shows its screen and
 * the back key comes back to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ScrollSelectionFormTest {
    public static boolean until(GameStart game, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            game.frame(i);
        }
        return done.getAsBoolean();
    }

    public static void press(GameStart game, int code) {
        game.key(KeyEvent.ACTION_DOWN, code);
        game.key(KeyEvent.ACTION_UP, code);
    }

    /** Chooses the command of that label in the Activity's options menu, as the menu key opens it. */
    static void choose(GameStart game, String label) {
        RoboMenu menu = new RoboMenu(game.activity);
        assertTrue(game.activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu));
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (label.contentEquals(item.getTitle())) {
                game.activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the options menu");
    }

    @Test
    public void keysAndMenuCommandsShowTheirScreens() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        game.run(20, "");
        DemoCanvas demo = (DemoCanvas) game.screen();

        choose(game, "Options");
        assertTrue(until(game, () -> game.screen() instanceof OptionsForm));
        assertEquals("Options", ((OptionsForm) game.screen()).title);
        press(game, KeyEvent.KEYCODE_BACK);
        assertTrue(until(game, () -> game.screen() == demo));

        choose(game, "Settings");
        assertTrue(until(game, () -> game.screen() instanceof OptionsForm));
        assertEquals("Settings", ((OptionsForm) game.screen()).title);
        press(game, KeyEvent.KEYCODE_BACK);
        assertTrue(until(game, () -> game.screen() == demo));

        choose(game, "Controls");
        assertTrue(until(game, () -> game.screen() instanceof HelpForm));
        press(game, KeyEvent.KEYCODE_BACK);
        assertTrue(until(game, () -> game.screen() == demo));

        // The form: down, up, and up again wraps to the last item, START, which the centre key fires.
        press(game, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(until(game, () -> demo.menuScreen.selectedIndex == 1));
        press(game, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(until(game, () -> demo.menuScreen.selectedIndex == 0));
        press(game, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(until(game, () -> demo.menuScreen.selectedIndex == demo.menuScreen.itemCount - 1));
        assertEquals("Start", demo.menuScreen.itemAt(demo.menuScreen.selectedIndex).label());
        press(game, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(until(game, () -> game.screen() instanceof GameScreen));
    }

    @Test
    public void unmappedKeysAreIgnoredAndHomeAndExitAct() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        game.run(20, "");
        DemoCanvas demo = (DemoCanvas) game.screen();

        // A grid form of more items than the menu's is made, and its items move with its viewport.
        app.drawing.ShapeDrawer[] items = new app.drawing.ShapeDrawer[17];
        java.util.Arrays.fill(items, demo.menuScreen.itemAt(0));
        Colors colors = Colors.INSTANCE;
        FrameForm left = new FrameForm(items, new Viewport(Geo.boundsOf(0, 10), 200, 300), FormTypes.INSTANCE.gridType, 15, false, colors.black, colors.white);
        FrameForm right = new FrameForm(items, new Viewport(Geo.boundsOf(40, 10), 200, 300), FormTypes.INSTANCE.gridType, 15, false, colors.black, colors.white);
        assertEquals(40, right.startX - left.startX);

        press(game, KeyEvent.KEYCODE_Q);
        press(game, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(until(game, () -> demo.menuScreen.selectedIndex == 1));

        choose(game, "Home");
        game.run(10, "");
        assertSame(demo, game.screen());
        choose(game, "Exit");
        assertTrue(until(game, () -> game.activity.isFinishing()));
    }
}
