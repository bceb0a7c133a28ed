package app.audio;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.holder.AppHolder;
import app.sound.SoundEffect;
import app.sound.SoundRegistry;
import commands.MenuCommands;
import components.Component;
import min3d.core.GameStart;

/** Job 19: the game's sounds play through the sound pool at their events. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    final GameStart game = new GameStart();

    static int plays(String path) {
        Integer id = (Integer) AppHolder.INSTANCE.resourceIds.get(path);
        return id == null || Clip.pool == null ? 0 : shadowOf(Clip.pool).getResourcePlaybacks(id).size();
    }

    void start() throws Exception {
        if (Clip.pool != null) {
            shadowOf(Clip.pool).clearPlayed();
        }
        game.start();
        game.run(30, "");
    }

    @Test
    public void menuSoundsPlayAtTheirKeysAndEverySoundOfTheGamePlays() throws Exception {
        start();
        // The demo race behind the menu sounds its start lights.
        assertTrue(plays(SoundEffect.BEEP.path) > 0);
        game.activity.midlet.commandAction(MenuCommands.INSTANCE.OPTIONS, game.screen());
        game.frame(30);
        Component form = (Component) game.screen();
        form.keyPressed(KEYCODE_DPAD_CENTER, 0);
        assertEquals(1, plays("resource:/wav/select.wav"));
        form.keyPressed(KEYCODE_J, 0);
        assertEquals(1, plays("resource:/wav/error.wav"));

        for (Sound sound : new SoundRegistry().getSounds()) {
            if (sound != null) {
                // Stopped first: an engine tone the demo race has just started would not restart.
                SoundPlayer.INSTANCE.stop(sound);
                int before = plays(sound.path);
                SoundPlayer.INSTANCE.play(sound);
                assertTrue(sound.path, plays(sound.path) > before);
            }
        }
    }

    @Test
    public void engineTonesDoNotRestartWithinTheirIntervalButEffectsDo() throws Exception {
        start();
        SoundPlayer player = SoundPlayer.INSTANCE;
        player.stop(SoundEffect.HIGH);
        int before = plays(SoundEffect.HIGH.path);
        player.play(SoundEffect.HIGH);
        player.play(SoundEffect.HIGH);
        assertEquals(before + 1, plays(SoundEffect.HIGH.path));
        player.stop(SoundEffect.HIGH);
        player.play(SoundEffect.HIGH);
        assertEquals(before + 2, plays(SoundEffect.HIGH.path));
        player.play(sound.SoundEffect.MINE);
        player.play(sound.SoundEffect.MINE);
        assertEquals(2, plays(sound.SoundEffect.MINE.path));
    }

    @Test
    public void aSoundPlaysOnceItsResourceIsThereAndNotWhileSoundIsOff() throws Exception {
        Sound late = new Sound("resource:/wav/late.wav");
        SoundPlayer player = SoundPlayer.INSTANCE;
        player.play(late);
        start();
        AppHolder.INSTANCE.register(late.path, 4321);
        player.enabled = false;
        player.play(late);
        assertEquals(0, plays(late.path));
        player.enabled = true;
        player.play(late);
        assertEquals(1, plays(late.path));
    }
}
