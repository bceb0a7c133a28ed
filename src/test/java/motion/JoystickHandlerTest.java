/*
 * Feeds built joystick and trackball events to the Activity and reads back where they land. stick
 * builds one joystick move carrying both stick axes and both triggers for a chosen device id. The
 * first test checks the scaled values in the Position the registry holds for that device's player.
 * The second checks the trackball's game key and that a pad button starts the game from the menu.
 * The third starts a race and waits for the stick to move and turn the player's car.
 */
package motion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;

import app.demo.DemoCanvas;
import app.form2.ScrollSelectionFormTest;
import app.events.Dispatcher;
import app.events.KeyEvent;
import app.input.AnalogState;
import app.model2.Position;
import app.model2.Registry;
import app.race.PlayerRaceTest;
import app.race.RaceScreen;
import collections.ObjectList;
import input.DevicePlayerMap;
import input.GameKeyHandler;
import input.Keys;
import min3d.core.GameStart;

/**
 * Job 9: a game controller's stick and triggers reach its player's analog position (scaled by
 * 1024, with a dead zone) and in a race throttle and steer the player's car; the trackball gives the
 * dpad's game keys and the pad's buttons work the menu as keys do.
 */
@RunWith(RobolectricTestRunner.class)
public class JoystickHandlerTest {
    /**
     * The arguments after the coords are meta state, button state, x and y precision, device id,
     * edge flags, source and flags. Of these, only the device id and the joystick source differ
     * from zero or one; the single pointer has id 0 and an unknown tool type.
     */
    public static MotionEvent stick(int deviceId, float x, float y, float left, float right) {
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.id = 0;
        properties.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.setAxisValue(MotionEvent.AXIS_X, x);
        coords.setAxisValue(MotionEvent.AXIS_Y, y);
        coords.setAxisValue(MotionEvent.AXIS_LTRIGGER, left);
        coords.setAxisValue(MotionEvent.AXIS_RTRIGGER, right);
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1f, 1f, deviceId, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }

    @Test
    public void stickAndTriggersReachThePlayersPosition() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        assertTrue(game.activity.dispatchGenericMotionEvent(stick(7, 0.5f, -1f, 0.25f, 1f)));
        assertTrue(AnalogState.instance.analogEnabled);
        Position position = (Position) Registry.INSTANCE.matrix.get(DevicePlayerMap.instance.getPlayerForDevice(7));
        // Each axis is scaled by 1024. Stick x 0.5 gives 512 and y -1 gives -1024, the left
        // trigger 0.25 gives 256 in offsetY, and the right trigger 1 gives 1024 in offsetX.
        assertEquals(512, position.scratch.x);
        assertEquals(-1024, position.scratch.y);
        assertEquals(256, position.offsetY);
        assertEquals(1024, position.offsetX);

        // Inside the dead zone the stick and triggers read 0; a second pad is another player.
        game.activity.dispatchGenericMotionEvent(stick(7, 0.1f, -0.12f, 0.1f, 0.05f));
        // Readings between 0.05 and 0.12 in size all read 0, while the 0.25 trigger above got
        // through. A later in-zone event overwrites the earlier values with 0 rather than leaving
        // them.
        assertEquals(0, position.scratch.x);
        assertEquals(0, position.scratch.y);
        assertEquals(0, position.offsetY);
        assertEquals(0, position.offsetX);
        game.activity.dispatchGenericMotionEvent(stick(8, -1f, 0f, 0f, 0f));
        Position second = (Position) Registry.INSTANCE.matrix.get(DevicePlayerMap.instance.getPlayerForDevice(8));
        // Device 8 maps to its own Position: its x of -1 lands there as -1024, while device 7's x
        // stays 0.
        assertEquals(-1024, second.scratch.x);
        assertEquals(0, position.scratch.x);
    }

    @Test
    public void trackballGivesDpadKeysAndPadButtonsFireTheMenu() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        game.run(20, "");
        DemoCanvas demo = (DemoCanvas) game.screen();
        GameKeyHandler player = new GameKeyHandler(new ObjectList(), 0);
        Dispatcher.INSTANCE.addListener(player);
        long now = SystemClock.uptimeMillis();
        // A roll of x -1 on the trackball reaches the player's handler as exactly one event, the
        // left game key.
        MotionEvent roll = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, -1f, 0f, 0);
        roll.setSource(InputDevice.SOURCE_TRACKBALL);
        assertTrue(game.activity.dispatchTrackballEvent(roll));
        assertEquals(1, player.events.size);
        assertEquals(Keys.instance.left.keyId, ((KeyEvent) player.events.items[0]).keyId);

        // The pad's A button fires the selected item, PLAY.
        ScrollSelectionFormTest.press(game, android.view.KeyEvent.KEYCODE_BUTTON_A);
        assertTrue(ScrollSelectionFormTest.until(game, () -> game.screen() instanceof app.demo.GameScreen));
    }

    @Test
    public void theStickDrivesThePlayersCar() throws InterruptedException {
        GameStart game = new GameStart();
        app.demo.GameScreen race = PlayerRaceTest.play(game, new HashSet<>());
        RaceScreen player = race.players[0];
        int startY = player.y;
        // The first stick event switches the race to the analog scheme: the stick throttles and steers.
        game.activity.dispatchGenericMotionEvent(stick(3, 0f, -1f, 0f, 0f));
        // The car must both gain speed and leave its starting y; 300 is the limit handed to
        // PlayerRaceTest.until.
        assertTrue(PlayerRaceTest.until(game, 300, () -> player.speedAccumulator.value > 0 && player.y != startY));
        short heading = player.engine.getAngle().degrees;
        // Adding x -1 while y stays -1 steers, so the heading read before this event is compared
        // until it changes.
        game.activity.dispatchGenericMotionEvent(stick(3, -1f, -1f, 0f, 0f));
        assertTrue(PlayerRaceTest.until(game, 300, () -> player.engine.getAngle().degrees != heading));
    }
}
