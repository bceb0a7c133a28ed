/*
 * Drives the game under Robolectric and counts how often each sound resource was played, by
 * reading the shadowed sound pool for the resource id that AppHolder registered under a path. The
 * tests cover the menu's select and error sounds and that every registered sound can play. They
 * cover the race's music, its engine tones by speed, the boost, the mine, the explosion and the
 * win and lose music. They also check that an engine tone does not restart until stopped while an
 * effect does, that a sound registered late plays and that the enabled flag mutes it, and that a
 * mine wrecks a rival once. The pool outlives each test, so every test clears its counts before it
 * starts.
 */
package app.audio;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ConcurrentModificationException;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.GameScreen;
import app.effect.EffectNode;
import app.game.GameScene;
import app.holder.AppHolder;
import app.race.PlayerRaceTest;
import app.race.RaceScreen;
import app.race.SceneLayer;
import app.text2.Clock;
import app.sound.SoundEffect;
import app.sound.SoundRegistry;
import commands.MenuCommands;
import components.Component;
import game.pickup.MineBlast;
import game.pickup.PickupDrop;
import min3d.core.GameStart;

/** Job 19: the game's sounds play through the sound pool at their events. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    final GameStart game = new GameStart();

    /**
     * Returns 0 when the path has no registered id or no pool exists yet. Otherwise it returns the
     * number of recorded playbacks of that id.
     */
    public static int plays(String path) {
        Integer id = (Integer) AppHolder.INSTANCE.resourceIds.get(path);
        while (true) {
            try {
                // Reading the playbacks can throw while the race thread adds one, so the loop
                // counts again until a read succeeds.
                return id == null || Clip.pool == null ? 0 : shadowOf(Clip.pool).getResourcePlaybacks(id).size();
            } catch (ConcurrentModificationException raceThreadPlayed) {
                // the race's own thread played a sound meanwhile: count again
            }
        }
    }

    /** Forgets the plays of the tests before (the pool is kept for the JVM). */
    static void clearPlayed() {
        if (Clip.pool != null) {
            shadowOf(Clip.pool).clearPlayed();
        }
    }

    void start() throws Exception {
        // Counts are cleared first, so the exact counts asserted after start() include only this
        // test's plays.
        clearPlayed();
        game.start();
        game.run(30, "");
    }

    @Test
    public void menuSoundsPlayAtTheirKeysAndEverySoundOfTheGamePlays() throws Exception {
        start();
        // The demo race behind the menu sounds its start lights.
        assertTrue(plays(SoundEffect.BEEP.path) > 0);
        // Choosing a main-menu command selects, and so does toggling an option.
        game.activity.midlet.commandAction(MenuCommands.INSTANCE.OPTIONS, game.screen());
        assertEquals(1, plays("resource:/wav/select.wav"));
        game.frame(30);
        Component form = (Component) game.screen();
        form.keyPressed(KEYCODE_DPAD_CENTER, 0);
        assertEquals(2, plays("resource:/wav/select.wav"));
        form.keyPressed(KEYCODE_J, 0);
        // J is a key the form does not use: it plays the error sound once, not the select sound.
        assertEquals(1, plays("resource:/wav/error.wav"));

        for (Sound sound : new SoundRegistry().getSounds()) {
            // Entries of the registry may be null and are skipped.
            if (sound != null) {
                // Stopped first: a tone played within its interval would not restart.
                SoundPlayer.INSTANCE.stop(sound);
                int before = plays(sound.path);
                SoundPlayer.INSTANCE.play(sound);
                assertTrue(sound.path, plays(sound.path) > before);
            }
        }
    }

    @Test
    public void theRaceSoundsPlayAtTheirEventsInARaceStartedByPlay() throws Exception {
        clearPlayed();
        GameScreen race = PlayerRaceTest.play(game, new HashSet<>());
        assertTrue("race music at the start", plays(SoundEffect.RACE.path) > 0);
        RaceScreen player = race.players[0];
        // Each until call runs frames until its condition holds or the frame limit passes, so
        // every tone only has to appear within that many frames.
        assertTrue("the low engine tone at rest", PlayerRaceTest.until(game, 100, () -> plays(SoundEffect.LOW.path) > 0));
        game.key(ACTION_DOWN, KEYCODE_DPAD_UP);
        assertTrue("the medium engine tone once the car is fast", PlayerRaceTest.until(game, 600,
                () -> plays(SoundEffect.MEDIUM.path) > 0));
        assertTrue("the high tone near top speed", PlayerRaceTest.until(game, 300, () -> plays(SoundEffect.HIGH.path) > 0));
        game.key(ACTION_UP, KEYCODE_DPAD_UP);
        player.slots[PickupDrop.mineDrop.maxCount].setCount(1);
        game.key(ACTION_DOWN, KEYCODE_9);
        assertTrue("'9' burns a nitrous: boost", PlayerRaceTest.until(game, 100, () -> plays(SoundEffect.BOOST.path) > 0));
        game.key(ACTION_UP, KEYCODE_9);
        // '7' fires the first held of missile or mine: a missile picked up on the way is let go.
        player.slots[PickupDrop.nitrousDrop.maxCount].setCount(0);
        player.slots[PickupDrop.bonusDrop.maxCount].setCount(1);
        game.key(ACTION_DOWN, KEYCODE_7);
        assertTrue("'7' lays a mine", PlayerRaceTest.until(game, 100, () -> plays(sound.SoundEffect.MINE.path) > 0));
        game.key(ACTION_UP, KEYCODE_7);

        // The race thread is stopped and joined so that the direct calls that follow run without
        // it changing the same player.
        race.setRunning(false);
        race.thread.join(5000);
        player.healthCounter.value = 0;
        Clock.instance.set(System.currentTimeMillis());
        // With health at 0, this call plays the explosion exactly once.
        player.onPause(race.screen);
        assertEquals("a wrecked car explodes", 1, plays(sound.SoundEffect.EXPLOSION.path));

        // Win when the player qualifies (the rivals are finished with it), lose when it does not.
        player.finishRace();
        assertEquals(1, plays(Music.FIRST.path));
        assertEquals(0, plays(Music.SECOND.path));
        // After the player has finished, this frame and action come before every car, the player
        // included, finishes from index 3 down. Only then does the second music play once, and the
        // first stays at 1.
        race.processFrame();
        race.triggerAction();
        for (int i = 3; i >= 0; i--) {
            race.players[i].finishRace();
        }
        assertEquals(1, plays(Music.FIRST.path));
        assertEquals(1, plays(Music.SECOND.path));
    }

    @Test
    public void engineTonesDoNotRestartWithinTheirIntervalButEffectsDo() throws Exception {
        start();
        SoundPlayer player = SoundPlayer.INSTANCE;
        player.stop(SoundEffect.HIGH);
        int before = plays(SoundEffect.HIGH.path);
        player.play(SoundEffect.HIGH);
        player.play(SoundEffect.HIGH);
        // The second play, without a stop in between, adds no playback.
        assertEquals(before + 1, plays(SoundEffect.HIGH.path));
        player.stop(SoundEffect.HIGH);
        player.play(SoundEffect.HIGH);
        // After a stop the tone plays again, so the count is two above where it started.
        assertEquals(before + 2, plays(SoundEffect.HIGH.path));
        player.play(sound.SoundEffect.MINE);
        player.play(sound.SoundEffect.MINE);
        // Both plays count, and the exact total of 2 relies on start() clearing the earlier
        // counts.
        assertEquals(2, plays(sound.SoundEffect.MINE.path));
    }

    @Test
    public void aSoundPlaysOnceItsResourceIsThereAndNotWhileSoundIsOff() throws Exception {
        Sound late = new Sound("resource:/wav/late.wav");
        SoundPlayer player = SoundPlayer.INSTANCE;
        // This play comes before the path is registered, so it is not counted.
        player.play(late);
        start();
        // Registering id 4321 lets plays look the path up, and the shadow pool records plays by
        // that id.
        AppHolder.INSTANCE.register(late.path, 4321);
        player.enabled = false;
        player.play(late);
        // While enabled is false, play records nothing.
        assertEquals(0, plays(late.path));
        player.enabled = true;
        player.play(late);
        assertEquals(1, plays(late.path));
    }

    static Object find(SceneLayer world, Class<?> kind) {
        // The cache is scanned from its last item down, so the most recently added object of that
        // kind is returned, or null if none is there.
        for (int i = world.cache.size - 1; i >= 0; i--) {
            if (kind.isInstance(world.cache.items[i])) {
                return world.cache.items[i];
            }
        }
        return null;
    }

    @Test
    public void aBurntNitrousIsSilentAMineSkipsDropsAndWrecksARivalOnceWhoRacesOn() throws Exception {
        clearPlayed();
        GameScreen race = PlayerRaceTest.play(game, new HashSet<>());
        SceneLayer world = race.screen;
        RaceScreen player = race.players[0];
        RaceScreen rival = race.players[1];
        player.slots[PickupDrop.mineDrop.maxCount].setCount(1);
        game.key(ACTION_DOWN, KEYCODE_9);
        assertTrue(PlayerRaceTest.until(game, 100, () -> find(world, MineBlast.class) != null));
        game.key(ACTION_UP, KEYCODE_9);
        assertTrue("the burnt nitrous leaves the world", PlayerRaceTest.until(game, 300, () -> find(world, MineBlast.class) == null));
        int boosts = plays(SoundEffect.BOOST.path);
        // A condition that never holds just runs 60 frames.
        PlayerRaceTest.until(game, 60, () -> false);
        assertEquals("and makes no more sound", boosts, plays(SoundEffect.BOOST.path));

        player.slots[PickupDrop.nitrousDrop.maxCount].setCount(0);
        player.slots[PickupDrop.bonusDrop.maxCount].setCount(1);
        game.key(ACTION_DOWN, KEYCODE_7);
        assertTrue(PlayerRaceTest.until(game, 100, () -> find(world, GameScene.class) != null));
        game.key(ACTION_UP, KEYCODE_7);
        GameScene mine = (GameScene) find(world, GameScene.class);
        EffectNode drop = (EffectNode) find(world, EffectNode.class);
        mine.setPosition(drop.x, drop.y, drop.z);
        // The mine stays on the drop for 20 frames, long enough for the assert below to see that
        // it was not triggered.
        PlayerRaceTest.until(game, 20, () -> false);
        assertFalse("a drop does not set a mine off", mine.trigger.triggered);

        int explosions = plays(sound.SoundEffect.EXPLOSION.path);
        assertTrue(PlayerRaceTest.until(game, 100, () -> {
            // The mine is moved onto the rival on every frame, because the rival keeps driving
            // until the mine wrecks it.
            mine.setPosition(rival.x, rival.y, rival.z);
            return rival.suspended;
        }));
        assertTrue("the rival comes back", PlayerRaceTest.until(game, 300, () -> !rival.suspended));
        // The position is taken once the rival is back, so a change afterwards shows it drives
        // again.
        int x = rival.x;
        int y = rival.y;
        assertTrue("and races on", PlayerRaceTest.until(game, 300, () -> rival.x != x || rival.y != y));
        assertFalse("the mine that went off left the world", world.cache.contains(mine));
        // Although the mine sat on the rival over several frames, only one explosion plays.
        assertEquals("one wreck, one explosion", explosions + 1, plays(sound.SoundEffect.EXPLOSION.path));
    }
}
