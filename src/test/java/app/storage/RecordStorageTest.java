package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.view.KeyEvent;

import java.util.Hashtable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.device.Device;
import app.feature.GraphicsOptions;
import app.highscore.HighScoreNameEntryCanvas;
import app.feature.OptionsStore;
import app.holder.AppHolder;
import app.license.DefaultLicenseInfo;
import app.license.LicenseInfo;
import commands.MenuCommands;
import game.GameMidlet;
import input.InputMappingProvider;
import input.Keys;
import input2.OptionsLoader;
import keymap.InputMap;
import min3d.core.GameStart;

/**
 * Job 16: level, options and key mapping saved in the records "_SG", and the player's name, are
 * back after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordStorageTest {
    @Test
    public void levelOptionsAndKeysSurviveARestart() throws Exception {
        GameStart game = new GameStart();
        game.start();
        game.run(30, "");
        LicenseInfo licence = DefaultLicenseInfo.instance;
        GameMidlet midlet = game.activity.midlet;
        Object shadows = GraphicsOptions.INSTANCE.shadows;
        boolean shadowsOn = !OptionsStore.isOn(shadows);
        OptionsStore.set(licence, shadows, shadowsOn);
        InputMap mapping = InputMappingProvider.instance.getMapping();
        mapping.save(licence, mapping.keyMapping.input(KeyEvent.KEYCODE_X), Keys.instance.fire);
        PlayerNameStore.INSTANCE.save(licence, "ANNA");
        PlayerNameStore.INSTANCE.save(licence, "BOB");
        midlet.commandAction(MenuCommands.INSTANCE.PLAY, null);
        midlet.race.screen.motion.setLevel(4);
        midlet.commandAction(MenuCommands.INSTANCE.home, null);

        // The restart: what the game holds in memory goes back to a fresh start's, then the
        // start-up step reads the records again.
        if (shadowsOn) {
            Device.INSTANCE.enabled.remove(shadows);
        } else {
            Device.INSTANCE.enabled.add(shadows);
        }
        DefaultRecordStorage.INSTANCE.cache.clear();
        PlayerNameStore.INSTANCE.name = "";
        mapping.keyMapping.clear();
        mapping.keyMapping.bindDefaults();
        assertNotEquals(Keys.instance.fire, mapping.keyMapping.find(KeyEvent.KEYCODE_X));
        new OptionsLoader().loadResources(0);

        assertEquals(shadowsOn, OptionsStore.isOn(shadows));
        assertSame(Keys.instance.fire, mapping.keyMapping.find(KeyEvent.KEYCODE_X));
        midlet.commandAction(MenuCommands.INSTANCE.START, null);
        assertEquals("4", midlet.race.savedValues.get("LEVEL"));
        for (int frame = 0; frame < 300 && midlet.race.screen.motion.level != 4; frame++) {
            game.frame(frame);
        }
        assertEquals(4, midlet.race.screen.motion.level);
        for (int frame = 0; frame < 300 && midlet.race.track == null; frame++) {
            game.frame(frame);
        }
        // The race's end reads the saved name; the game's end offers it in the high-score name entry.
        midlet.race.loadSavedGame();
        midlet.race.endGame();
        assertEquals("BOB", PlayerNameStore.INSTANCE.name);
        assertEquals("BOB", ((HighScoreNameEntryCanvas) game.screen()).textEditor.getText());
        midlet.commandAction(MenuCommands.INSTANCE.home, null);
    }

    /** Every entry of a saved table is read back, the newest value counts, a load replaces the last. */
    @Test
    public void aReloadReadsEveryEntryAndTheNewestValue() throws Exception {
        AppHolder.INSTANCE.context = RuntimeEnvironment.getApplication();
        LicenseInfo licence = DefaultLicenseInfo.instance;
        Hashtable table = new Hashtable();
        table.put("a", "1");
        table.put("b", "2");
        table.put("c", "3");
        DefaultRecordStorage.INSTANCE.saveAll(licence, table);
        // More saves than the integer cache has boxes for.
        for (int level = 1; level <= 730; level++) {
            SavedRecords.INSTANCE.saveLevel(licence, level);
        }
        assertEquals("730", DefaultRecordStorage.INSTANCE.get("LEVEL"));

        RecordStorage restarted = new DefaultRecordStorage();
        restarted.loadAll(licence);
        int tables = restarted.cache.size;
        restarted.loadAll(licence);
        assertEquals(tables, restarted.cache.size);
        assertEquals("1", restarted.get("a"));
        assertEquals("2", restarted.get("b"));
        assertEquals("3", restarted.get("c"));
        assertEquals("730", restarted.get("LEVEL"));
    }
}
