package min3d.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

import app.engine.Engine;
import app.render2.GameRenderer;
import core.DisplayHolder;
import standin.NoPixelGl;

/**
 * Starts the game as its host does: the Activity in Robolectric, the renderer's surface and frame
 * callbacks with the GL10 stand-in, the main looper idled between frames, and keys delivered to
 * the Activity as Android delivers them. Run with
 * {@code mvn -q test -Dtest=GameStart -Dframes=300 -Dkeys=120:DPAD_CENTER,200:5}: a key is
 * pressed at its frame and let go at the next one. It prints the game's log and the screen shown.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameStart {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public RendererActivity activity;
    /** Drives the Activity's lifecycle (pause, resume, destroy) as its host does. */
    public ActivityController<RendererActivity> controller;
    public GL10 gl = NoPixelGl.create();
    public Object shown;

    /** The game started last in this JVM (its threads share the game's singletons with the next). */
    static ActivityController<RendererActivity> last;

    public RendererActivity start() {
        // The game of an earlier test ends first, as its host ends an Activity.
        if (last != null && !last.get().isDestroyed()) {
            last.pause().stop().destroy();
        }
        this.controller = last = Robolectric.buildActivity(RendererActivity.class).setup();
        this.activity = this.controller.get();
        GameRenderer renderer = GameRenderer.INSTANCE;
        renderer.onSurfaceCreated(this.gl, null);
        renderer.onSurfaceChanged(this.gl, WIDTH, HEIGHT);
        return this.activity;
    }

    /** Draws one frame, idles the main looper and reports the screen when it changes. */
    public void frame(int number) throws InterruptedException {
        GameRenderer.INSTANCE.onDrawFrame(this.gl);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(16);
        Object screen = this.screen();
        if (screen != this.shown) {
            this.shown = screen;
            System.out.println("frame " + number + ": screen " + (screen == null ? "none" : screen.getClass().getName()));
        }
    }

    public Object screen() {
        return this.activity.midlet == null ? null : DisplayHolder.forMidlet(this.activity.midlet).currentScreen;
    }

    public void key(int action, int keyCode) {
        long now = SystemClock.uptimeMillis();
        this.activity.dispatchKeyEvent(new KeyEvent(now, now, action, keyCode, 0));
    }

    /** Runs the frames, pressing each key of "frame:NAME,..." (NAME as in KeyEvent.KEYCODE_NAME). */
    public void run(int frames, String keys) throws InterruptedException {
        String[] presses = keys.isEmpty() ? new String[0] : keys.split(",");
        for (int i = 0; i < frames; i++) {
            for (String press : presses) {
                String[] part = press.trim().split(":");
                int at = Integer.parseInt(part[0]);
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + part[1]);
                if (at == i) {
                    System.out.println("frame " + i + ": key " + part[1]);
                    this.key(KeyEvent.ACTION_DOWN, code);
                } else if (at == i - 1) {
                    this.key(KeyEvent.ACTION_UP, code);
                }
            }
            this.frame(i);
        }
        System.out.println("after " + frames + " frames: screen " + (this.shown == null ? "none" : this.shown.getClass().getName())
                + ", drawing " + Engine.instance.screen);
    }

    @Test
    public void play() throws InterruptedException {
        ShadowLog.stream = System.out;
        this.start();
        this.run(Integer.getInteger("frames", 200), System.getProperty("keys", ""));
    }
}
