/*
 * Checks how saved key bindings behave: saving an input for a key takes it off the key it had, and
 * saving it for the none key unbinds it. The records written through one InputMap are then read
 * back by fresh InputMap objects after the record storage is reloaded. The game is started and run
 * for 30 frames first, so Keys.instance and the storage exist before any save.
 */
package keymap;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.license.DefaultLicenseInfo;
import app.storage.DefaultRecordStorage;
import input.Keys;
import min3d.core.GameStart;

/** The rules the kept key mapping rests on. */
@RunWith(RobolectricTestRunner.class)
public class InputMapTest {
    @Test
    public void anInputGivesOneKeyTheNewestRecordWinsAndNoneUnbinds() throws Exception {
        GameStart game = new GameStart();
        game.start();
        game.run(30, "");
        Keys keys = Keys.instance;
        InputMap map = new InputMap(0);
        KeyMapping mapping = map.keyMapping;
        // J is saved for left and then for right. The second save takes J off left, so one input
        // resolves to one key and the newest record wins.
        map.save(DefaultLicenseInfo.instance, mapping.input(KEYCODE_J), keys.left);
        map.save(DefaultLicenseInfo.instance, mapping.input(KEYCODE_J), keys.right);
        assertFalse(mapping.get(keys.left).contains(mapping.input(KEYCODE_J)));
        assertSame(keys.right, mapping.find(KEYCODE_J));
        map.save(DefaultLicenseInfo.instance, mapping.input(KEYCODE_DPAD_LEFT), keys.none);
        assertSame(keys.none, mapping.find(KEYCODE_DPAD_LEFT));
        assertFalse(mapping.get(keys.left).contains(mapping.input(KEYCODE_DPAD_LEFT)));

        // Reloading the storage makes the next loads read what the saves above wrote. KEYCODE_A
        // was never saved, and it resolves to none in both the map built with 1 and the one built
        // with 0.
        DefaultRecordStorage.INSTANCE.loadAll(DefaultLicenseInfo.instance);
        InputMap keypad = new InputMap(1);
        keypad.load(DefaultLicenseInfo.instance);
        assertSame(keys.right, keypad.keyMapping.find(KEYCODE_J));
        assertSame(keys.none, keypad.keyMapping.find(KEYCODE_DPAD_LEFT));
        assertSame(keys.none, keypad.keyMapping.find(KEYCODE_A));
        InputMap full = new InputMap(0);
        full.load(DefaultLicenseInfo.instance);
        assertSame(keys.none, full.keyMapping.find(KEYCODE_A));
    }
}
