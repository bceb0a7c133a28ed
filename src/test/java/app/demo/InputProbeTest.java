package app.demo;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.race.PlayerRaceTest;
import app.race.RaceScreen;
import input2.TouchEntry;
import input2.TouchGroups;
import min3d.core.GameStart;

@RunWith(RobolectricTestRunner.class)
public class InputProbeTest {
    static void touch(GameStart game, int action, TouchEntry e) {
        int x = e.area.bounds.x + e.area.width / 2, y = e.area.bounds.y + e.area.height / 2;
        long now = SystemClock.uptimeMillis();
        game.activity.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void probe() throws InterruptedException {
        GameStart game = new GameStart();
        GameScreen race = PlayerRaceTest.play(game, new HashSet<>());
        RaceScreen player = race.players[0];
        System.out.println("PROBE buttons " + TouchGroups.instance.items.size);
        for (int i = 0; i < TouchGroups.instance.items.size; i++) System.out.println("PROBE button " + TouchGroups.instance.items.items[i]);
        TouchEntry up = (TouchEntry) TouchGroups.instance.items.items[0];
        int startY = player.y;
        touch(game, MotionEvent.ACTION_DOWN, up);
        System.out.println("PROBE touch accel " + PlayerRaceTest.until(game, 300, () -> player.speedAccumulator.value > 0 && player.y != startY));
        touch(game, MotionEvent.ACTION_UP, up);
        short heading = player.engine.getAngle().degrees;
        TouchEntry left = (TouchEntry) TouchGroups.instance.items.items[2];
        touch(game, MotionEvent.ACTION_DOWN, left);
        System.out.println("PROBE touch left " + PlayerRaceTest.until(game, 300, () -> player.engine.getAngle().degrees != heading));
        touch(game, MotionEvent.ACTION_UP, left);
        short heading2 = player.engine.getAngle().degrees;
        game.activity.dispatchGenericMotionEvent(motion.JoystickHandlerTest.stick(3, -1f, 0f, 0f, 0f));
        System.out.println("PROBE stick left " + PlayerRaceTest.until(game, 300, () -> player.engine.getAngle().degrees != heading2));
        game.activity.dispatchGenericMotionEvent(motion.JoystickHandlerTest.stick(3, 0f, 0f, 0f, 0f));
        long v = player.speedAccumulator.value;
        game.activity.dispatchGenericMotionEvent(motion.JoystickHandlerTest.stick(3, 0f, 0f, 0f, 1f));
        System.out.println("PROBE trigger " + v + " " + PlayerRaceTest.until(game, 300, () -> player.speedAccumulator.value > v + 10) + " " + player.speedAccumulator.value);
        long v2 = player.speedAccumulator.value;
        game.activity.dispatchGenericMotionEvent(motion.JoystickHandlerTest.stick(3, 0f, -1f, 0f, 0f));
        System.out.println("PROBE stick up " + v2 + " " + PlayerRaceTest.until(game, 300, () -> player.speedAccumulator.value > v2 + 10) + " " + player.speedAccumulator.value);
    }
}
