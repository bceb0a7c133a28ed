/*
 * Turns on Robolectric's multi-touch feature, starts the game, shows the on-screen buttons and
 * adds a GameKeyHandler to the Dispatcher. It then sends hand-built touch events with one or two
 * fingers at button centres. Each press should queue its button's game key. After a finger lifts,
 * clearPending should drop only that finger's key and leave the other finger's press in place.
 */
package touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.demo.TouchControls;
import app.events.Dispatcher;
import app.events.KeyEvent;
import collections.ObjectList;
import input.GameKeyHandler;
import input.Keys;
import input2.ModeListProvider;
import input2.TouchEntry;
import input2.TouchScreenInfo;
import min3d.core.GameStart;

/**
 * Job 8 on a multi-touch screen: one finger holds accelerate while a second presses and lets go
 * of steer left; each finger presses and releases only its own button.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchHandlerTest {
    /**
     * Pointer ids equal their index in points, so finger 0 is the first point. Each event is built
     * with the full list of fingers down at that moment.
     */
    static MotionEvent fingers(int action, int[][] points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, points.length, properties, coords, 0, 0, 1f, 1f, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    /**
     * Integer halves of width and height give the centre, so an odd size rounds toward the top
     * left.
     */
    static int[] centre(TouchEntry button) {
        return new int[] {button.area.bounds.x + button.area.width / 2, button.area.bounds.y + button.area.height / 2};
    }

    static int key(GameKeyHandler player, int index) {
        return ((KeyEvent) player.events.items[index]).keyId;
    }

    @Test
    public void eachFingerPressesAndReleasesItsOwnButton() throws InterruptedException {
        // The feature is set before start, and the assertion after start shows TouchScreenInfo
        // then reports multi-touch.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
        GameStart game = new GameStart();
        game.start();
        assertTrue(TouchScreenInfo.instance.multiTouch);
        ObjectList buttons = new ModeListProvider(0).getList();
        TouchControls.INSTANCE.show(true, buttons);
        GameKeyHandler player = new GameKeyHandler(new ObjectList(), 0);
        Dispatcher.INSTANCE.addListener(player);
        int[] accelerate = centre((TouchEntry) buttons.items[0]);
        int[] left = centre((TouchEntry) buttons.items[2]);
        Keys keys = Keys.instance;

        game.activity.view.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, new int[][] {accelerate}));
        // ACTION_POINTER_DOWN with index 1 shifted into the pointer-index bits says the second
        // finger went down while the first stays down.
        game.activity.view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[][] {accelerate, left}));
        assertEquals(2, player.events.size);
        assertEquals(keys.up.keyId, key(player, 0));
        assertEquals(keys.left.keyId, key(player, 1));

        game.activity.view.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                new int[][] {accelerate, left}));
        // Lifting finger 1 takes away only the left press at the next clear. The up press of
        // finger 0 stays as the one event left.
        player.clearPending();
        assertEquals(1, player.events.size);
        assertEquals(keys.up.keyId, key(player, 0));

        // The last finger lifting is sent as ACTION_UP with a single point, after which no press
        // remains.
        game.activity.view.dispatchTouchEvent(fingers(MotionEvent.ACTION_UP, new int[][] {accelerate}));
        player.clearPending();
        assertEquals(0, player.events.size);
    }
}
