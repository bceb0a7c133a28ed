package app.demo;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.form2.ScrollSelectionFormTest;
import input2.TouchEntry;
import input2.TouchGroups;
import min3d.core.GameStart;

@RunWith(RobolectricTestRunner.class)
public class InputProbeTest {
    @Test
    public void probe() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        game.run(20, "");
        ScrollSelectionFormTest.press(game, android.view.KeyEvent.KEYCODE_DPAD_CENTER);
        System.out.println("PROBE race " + ScrollSelectionFormTest.until(game, () -> game.screen() instanceof GameScreen));
        GameScreen race = (GameScreen) game.screen();
        game.run(150, "");
        System.out.println("PROBE type " + input2.TouchScreenInfo.instance + " layout " + race.q0 + " first " + (TouchGroups.instance.items.size > 0 ? TouchGroups.instance.items.items[0] : null));
        System.out.println("PROBE buttons " + TouchGroups.instance.items.size + " inputs " + race.objectList.size + " started " + race.started);
        for (int i = 0; i < race.objectList.size; i++) System.out.println("PROBE input " + race.objectList.get(i));
        if (TouchGroups.instance.items.size > 0) {
            TouchEntry e = (TouchEntry) TouchGroups.instance.items.items[0];
            int x = e.area.bounds.x + e.area.width / 2, y = e.area.bounds.y + e.area.height / 2;
            long now = SystemClock.uptimeMillis();
            game.activity.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int i = 0; i < race.objectList.size; i++) System.out.println("PROBE after touch " + ((input.GameKeyHandler) race.objectList.get(i)).events.size);
            game.run(30, "");
            game.activity.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
        game.key(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_UP);
        for (int i = 0; i < race.objectList.size; i++) System.out.println("PROBE key held " + ((input.GameKeyHandler) race.objectList.get(i)).events.size);
        game.run(10, "");
        for (int i = 0; i < race.objectList.size; i++) System.out.println("PROBE after key " + ((input.GameKeyHandler) race.objectList.get(i)).events.size);
    }
}
