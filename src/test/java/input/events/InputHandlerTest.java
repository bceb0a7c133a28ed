package input.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import app.demo.DemoCanvas;
import app.demo.TouchControls;
import app.events.Dispatcher;
import app.events.KeyEvent;
import app.form2.ScrollSelectionFormTest;
import app.pool.Resource;
import app.race.PlayerRaceTest;
import app.race.RaceScreen;
import collections.ObjectList;
import geometry.Bounds;
import gesture.GestureDispatcher;
import gesture.GestureEvent;
import gesture.GestureListener;
import input.GameKeyHandler;
import input.InputMappingProvider;
import input.Keys;
import input2.ModeListProvider;
import input2.TouchEntry;
import input2.TouchGroups;
import min3d.core.GameStart;
import pointer.PointerIds;

/**
 * Job 8: touches on the view drive the menu (a stroke moves the selection, a tap fires it) and the
 * on-screen buttons press and release the game key of their action on the player's buses; a stroke
 * gives the game key of its motion. In a race the buttons throttle and steer the player's car.
 */
@RunWith(RobolectricTestRunner.class)
public class InputHandlerTest {
    static void touch(GameStart game, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        game.activity.view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void stroke(GameStart game, int x, int fromY, int toY) {
        touch(game, MotionEvent.ACTION_DOWN, x, fromY);
        for (int step = 1; step <= 3; step++) {
            touch(game, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 3);
        }
        touch(game, MotionEvent.ACTION_UP, x, toY);
    }

    @Test
    public void strokesMoveTheMenuAndATapFiresIt() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        game.run(20, "");
        DemoCanvas demo = (DemoCanvas) game.screen();

        // A stroke moves the selection by one and its release fires nothing.
        stroke(game, 100, 300, 100);
        assertTrue(ScrollSelectionFormTest.until(game, () -> demo.menuScreen.selectedIndex != 0));
        int moved = demo.menuScreen.selectedIndex;
        stroke(game, 100, 100, 300);
        assertTrue(ScrollSelectionFormTest.until(game, () -> demo.menuScreen.selectedIndex == 0));
        assertTrue(moved == 1 || moved == demo.menuScreen.itemCount - 1);
        game.run(40, "");
        assertEquals(demo, game.screen());

        // A tap fires PLAY without moving the selection first.
        touch(game, MotionEvent.ACTION_DOWN, 100, 100);
        touch(game, MotionEvent.ACTION_UP, 100, 100);
        assertTrue(ScrollSelectionFormTest.until(game, () -> game.screen() instanceof app.demo.GameScreen));
    }

    @Test
    public void buttonsAndStrokesGiveTheirGameKeys() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        ObjectList buttons = new ModeListProvider(0).getList();
        assertTrue(buttons.size >= 4);
        TouchControls.INSTANCE.show(true, buttons);
        GameKeyHandler player = new GameKeyHandler(new ObjectList(), 0);
        Dispatcher.INSTANCE.addListener(player);

        TouchEntry accelerate = (TouchEntry) buttons.items[0];
        Bounds corner = accelerate.area.bounds;
        int x = corner.x + accelerate.area.width / 2;
        int y = corner.y + accelerate.area.height / 2;
        for (int round = 0; round < 2; round++) {
            touch(game, MotionEvent.ACTION_DOWN, x, y);
            assertEquals(1, player.events.size);
            assertEquals(Keys.instance.up.keyId, ((KeyEvent) player.events.items[0]).keyId);
            touch(game, MotionEvent.ACTION_UP, x, y);
            // The release is queued and takes the press away at the next clear.
            player.clearPending();
            assertEquals(0, player.events.size);
        }

        // A stroke away from the buttons is a complete motion gesture: its game key is hit once.
        // Each step of it runs from the point before (266) to the new one (300).
        TouchControls.INSTANCE.show(false, buttons);
        int[] step = {0};
        GestureListener steps = new GestureListener() {
            public void onGesture(GestureEvent event) {
                if (event.motion == PointerIds.INSTANCE.NORTH) step[0] = event.current.y - event.previous.y;
            }
            public void visit(Resource resource) {
            }
        };
        GestureDispatcher.INSTANCE.add(steps);
        stroke(game, 200, 200, 300);
        GestureDispatcher.INSTANCE.remove(steps);
        assertEquals(34, step[0]);
        assertTrue(player.events.size > 0);
        KeyEvent hit = (KeyEvent) player.events.items[0];
        assertEquals(InputMappingProvider.instance.getMapping().keyMapping.map(PointerIds.INSTANCE.NORTH).keyId,
                hit.keyId);
        player.clearPending();
        assertEquals(0, player.events.size);
    }

    static void press(GameStart game, int action, TouchEntry button) {
        touch(game, action, button.area.bounds.x + button.area.width / 2, button.area.bounds.y + button.area.height / 2);
    }

    @Test
    public void theRacesOnScreenButtonsDriveThePlayersCar() throws InterruptedException {
        GameStart game = new GameStart();
        app.demo.GameScreen race = PlayerRaceTest.play(game, new HashSet<>());
        RaceScreen player = race.players[0];
        ObjectList buttons = TouchGroups.instance.items;
        assertEquals(6, buttons.size);
        TouchEntry accelerate = (TouchEntry) buttons.items[0];
        TouchEntry left = (TouchEntry) buttons.items[2];

        int startY = player.y;
        press(game, MotionEvent.ACTION_DOWN, accelerate);
        assertTrue(PlayerRaceTest.until(game, 300, () -> player.speedAccumulator.value > 0 && player.y != startY));
        press(game, MotionEvent.ACTION_UP, accelerate);
        short heading = player.engine.getAngle().degrees;
        press(game, MotionEvent.ACTION_DOWN, left);
        assertTrue(PlayerRaceTest.until(game, 300, () -> player.engine.getAngle().degrees != heading));
        press(game, MotionEvent.ACTION_UP, left);
    }
}
