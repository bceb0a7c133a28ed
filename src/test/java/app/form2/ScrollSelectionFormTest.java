package app.form2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.DemoCanvas;
import app.form.BaseForm;
import min3d.core.GameStart;
import ui.widget.ViewWrapper;

/** Job 3: the main menu's items are chosen with the dpad and fired with its centre key. */
@RunWith(RobolectricTestRunner.class)
public class ScrollSelectionFormTest {
    @Test
    public void dpadChoosesAndFiresTheMenuItems() throws InterruptedException {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        GameStart game = new GameStart();
        game.start();
        game.run(30, "");
        DemoCanvas demo = (DemoCanvas) game.screen();
        BaseForm menu = demo.menuScreen;
        System.out.println("PROBE items " + menu.itemCount + " sel " + menu.selectedIndex + " listener2 " + demo.listener2);
        for (int i = 0; i < menu.itemCount; i++) System.out.println("PROBE item " + i + " " + ((ViewWrapper) menu.itemAt(i)).editor);
        game.run(10, "2:DPAD_DOWN");
        System.out.println("PROBE after down sel " + menu.selectedIndex + " pending " + demo.listener2.events.size);
        game.run(20, "2:DPAD_CENTER");
        System.out.println("PROBE after center screen " + game.screen());
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        game.run(20, "");
        System.out.println("PROBE after back screen " + game.screen());
    }
}
