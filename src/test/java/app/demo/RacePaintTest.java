package app.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.gamestate.GameState;
import app.gl2.GlBitmapTexture;
import app.race.PlayerRaceTest;
import game.projectile.ExplosiveProjectile;
import input2.TouchEntry;
import input2.TouchGroups;
import min3d.core.GameStart;

/**
 * Jobs 4, 6, 7 and 8 on screen: every frame of a race paints without an exception or "Not
 * Implemented": the start lights from their GL texture, the touch buttons as their images, the
 * drops, the mine and missile once fired, and the Off Road notice while the car is off the road.
 */
@RunWith(RobolectricTestRunner.class)
public class RacePaintTest {
    /** The graphics of one paint: what it drew, as image or text. */
    static final class Drawn extends logging.Logger {
        final List<Object> items = new ArrayList<>();

        @Override
        public void drawImage(core.Image image, int x, int y, int anchor) {
            this.items.add(image);
        }

        @Override
        public void drawRegion(core.Image image, int srcX, int srcY, int w, int h, int x, int y, int anchor) {
            this.items.add(image);
        }

        @Override
        public void drawString(int x, int y, String text) {
            this.items.add(text);
        }
    }

    static List<Object> paint(GameScreen race) {
        Drawn g = new Drawn();
        race.paint(g);
        return g.items;
    }

    /** The projectiles under way in the race's world. */
    static int projectiles(GameScreen race) {
        int count = 0;
        synchronized (race.screen.lock) {
            for (int i = 0; i < race.screen.cache.size; i++) {
                if (race.screen.cache.items[i] instanceof ExplosiveProjectile && !((ExplosiveProjectile) race.screen.cache.items[i]).finished) {
                    count++;
                }
            }
        }
        return count;
    }

    static void touch(GameStart game, int action, TouchEntry button) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, button.area.bounds.x + 5, button.area.bounds.y + 5, 0);
        game.activity.view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Job 7: a slice of a char array (the HUD's digits) draws that slice at its place, on each GL renderer. */
    @Test
    public void charSlicesDrawAtTheirPlace() throws InterruptedException {
        new GameStart().start();
        app.font.FontRenderer font = app.font.FontRenderer.INSTANCE;
        for (scene.SceneRef renderer : new scene.SceneRef[] {app.font.FullGlRenderer.INSTANCE, app.font.BasicGlRenderer.INSTANCE,
                app.font.MinimalGlRenderer.INSTANCE}) {
            renderer.bindGl(standin.NoPixelGl.create());
            renderer.drawChars("x7y".toCharArray(), 1, 1, 40, 60);
            assertEquals(font.charset.indexOf('7'), font.glyphSheet.frameIndex);
            assertEquals(60 - 4, font.glyphSheet.offsetY);
        }
    }

    /** Job 7: on a touch screen the frames after the car has moved and stands again draw the speedometer. */
    @Test
    public void aStandingCarsFramesDrawTheSpeedometer() throws InterruptedException {
        GameStart game = new GameStart();
        GameScreen race = PlayerRaceTest.play(game, new HashSet<>());
        hud.SpeedometerView speedometer = race.track.speedometer;
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(PlayerRaceTest.until(game, 300, () -> speedometer.currentSpeed > 0));
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(PlayerRaceTest.until(game, 2000, () -> speedometer.currentSpeed == 0));
        game.run(20, "");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.msg, !item.msg.contains("onDrawFrame: Exception"));
        }
    }

    @Test
    public void aRacesFramesPaintLightsButtonsWeaponsAndOffRoad() throws InterruptedException {
        GameStart game = new GameStart();
        game.start();
        game.run(20, "");
        game.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        game.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(PlayerRaceTest.until(game, 300, () -> game.screen() instanceof GameScreen));
        GameScreen race = (GameScreen) game.screen();
        assertTrue(PlayerRaceTest.until(game, 800, () -> race.G == GameScreen.redLightState));
        List<Object> red = paint(race);
        assertTrue("the lights are drawn from their GL texture",
                red.contains(((StartLightsSprite) race.startLights).startLights.title.image)
                        && ((StartLightsSprite) race.startLights).startLights.title.image instanceof GlBitmapTexture);
        assertTrue("the player's car draws its HUD", red.stream().anyMatch(d -> String.valueOf(d).startsWith("Lap ")));
        Set<Object> buttons = new HashSet<>();
        for (Object drawn : red) {
            if (drawn instanceof GlBitmapTexture && drawn != ((StartLightsSprite) race.startLights).startLights.title.image) {
                buttons.add(drawn);
            }
        }
        assertEquals("each touch button is drawn as its own image", TouchGroups.instance.items.size, buttons.size());
        assertTrue(PlayerRaceTest.until(game, 800, () -> race.G == GameState.PLAYING_GAME_STATE));

        // A mine ('7') and a missile ('9') the player holds are fired; the frames go on.
        for (app.slots.Slot slot : race.players[0].slots) {
            slot.setCount(1);
        }
        for (int key : new int[] {KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_9}) {
            int before = projectiles(race);
            game.key(KeyEvent.ACTION_DOWN, key);
            assertTrue(PlayerRaceTest.until(game, 100, () -> projectiles(race) > before));
            game.key(KeyEvent.ACTION_UP, key);
        }
        paint(race);

        // Throttle by the on-screen button: the car runs straight off the road at the first bend.
        TouchEntry accelerate = (TouchEntry) TouchGroups.instance.items.items[0];
        touch(game, MotionEvent.ACTION_DOWN, accelerate);
        assertTrue(PlayerRaceTest.until(game, 2000, () -> "Off Road".equals(race.notifications.notificationText)));
        assertTrue("the Off Road notice is drawn", paint(race).contains("Off Road"));
        touch(game, MotionEvent.ACTION_UP, accelerate);

        // A race screen the display shows before its game thread has loaded the level paints too.
        paint(new GameScreen(race.context, null, new app.race.SceneLayer(race.screen.motion)));

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.msg, !item.msg.contains("Not Implemented") && (item.throwable == null
                    || Arrays.stream(item.throwable.getStackTrace()).noneMatch(e -> e.getMethodName().equals("onDrawFrame"))));
        }
    }
}
