/*
 * Drives the CONTROLS help form through the game's menu and checks its list of game keys with
 * their bound inputs. The first test remaps Left to J by key presses, follows the highlight,
 * clears the mapping back to the platform defaults, and then reloads and applies the records to
 * show the binding was kept. The second test checks that the selection stops at both ends of the
 * list, and that Back pressed while a key is awaited cancels the wait instead of binding Back. A
 * second Back leaves to the demo.
 */
package game;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.DemoCanvas;
import app.license.DefaultLicenseInfo;
import app.storage.DefaultRecordStorage;
import app.storage.SavedRecords;
import commands.MenuCommands;
import input.InputMappingProvider;
import input.Keys;
import keymap.KeyMapping;
import min3d.core.GameStart;

/** Job 14: CONTROLS shows each game key with its inputs, remaps one, and the binding is kept. */
@RunWith(RobolectricTestRunner.class)
public class HelpFormTest {
    final GameStart game = new GameStart();

    /**
     * Starts the game, runs 30 frames so the menu is up, and sends CONTROLS with the current
     * screen as source. Frame 30 then lets the form become the current screen. Each test calls
     * this once on its own game.
     */
    HelpForm openControls() throws Exception {
        game.start();
        game.run(30, "");
        game.activity.midlet.commandAction(MenuCommands.INSTANCE.CONTROLS, game.screen());
        game.frame(30);
        return (HelpForm) game.screen();
    }

    @Test
    public void controlsShowRemapAndKeepABinding() throws Exception {
        HelpForm form = openControls();
        ControlsScreen page = (ControlsScreen) form.page;
        KeyMapping mapping = InputMappingProvider.instance.getMapping().keyMapping;
        // Built apart from the form, with black and white colours, to check where a new page's
        // highlight starts.
        ControlsScreen fresh = new ControlsScreen(graphics.color.Colors.INSTANCE.black, graphics.color.Colors.INSTANCE.white);
        assertSame("a new page highlights the key it starts with", fresh.selectedKey, fresh.slotKeys[0]);
        // Entry 2 is Left, and its binding list already holds the DPAD_LEFT input before any
        // remap.
        assertEquals("Left", page.labels[2]);
        assertTrue(page.bindings[2].contains(mapping.input(KEYCODE_DPAD_LEFT)));

        // Two DOWN presses move the selection from entry 0 to entry 2 (Left). Centre starts the
        // wait, and J is the key that gets bound.
        form.keyPressed(KEYCODE_DPAD_DOWN, 0);
        form.keyPressed(KEYCODE_DPAD_DOWN, 0);
        form.keyPressed(KEYCODE_DPAD_CENTER, 0);
        form.keyPressed(KEYCODE_J, 0);
        assertSame(Keys.instance.left, mapping.find(KEYCODE_J));
        // J's position in Left's binding list. The highlight must sit on slot 2 and on that grid
        // cell, and slot 0 must lose it.
        int cell = page.bindings[2].indexOf(mapping.input(KEYCODE_J));
        assertSame(page.selectedKey, page.slotKeys[2]);
        assertSame(page.selectedKey, page.gridKeys[2][cell]);
        assertSame(page.noKey, page.slotKeys[0]);
        // The page lists key names only, so it draws with a touch button and a tilt bound as well.
        assertEquals("J", mapping.input(KEYCODE_J).keyName);
        // Painted once before the list is taken as text, so shown is the list as it stood after
        // drawing.
        form.paint(app.util.RenderHelper.primary.scene);
        final String shown = java.util.Arrays.toString(page.bindings);

        // Kept: the mapping made anew from the platform defaults gets the binding back from the records.
        mapping.clear();
        // Back to the defaults only: J must map to none here, so the later match can come only
        // from the records.
        mapping.bindDefaults();
        assertSame(Keys.instance.none, mapping.find(KEYCODE_J));
        // Load first, then apply, as OptionsFormTest.restart does.
        DefaultRecordStorage.INSTANCE.loadAll(DefaultLicenseInfo.instance);
        SavedRecords.INSTANCE.apply(DefaultLicenseInfo.instance);
        assertSame(Keys.instance.left, mapping.find(KEYCODE_J));
        // The selected entry is picked again before the list is compared with the one taken before
        // the reset.
        form.pick(form.selected, null);
        assertEquals("the list is the same after a restart", shown, java.util.Arrays.toString(page.bindings));

        // Back leaves the form; frame 31 lets the switch to the demo screen happen.
        form.keyPressed(KEYCODE_BACK, 0);
        game.frame(31);
        assertTrue(game.screen() instanceof DemoCanvas);
    }

    @Test
    public void backWhileWaitingCancelsAndTheListStaysInBounds() throws Exception {
        HelpForm form = openControls();
        KeyMapping mapping = InputMappingProvider.instance.getMapping().keyMapping;
        // UP at the top of the list keeps the selection at 0.
        form.keyPressed(KEYCODE_DPAD_UP, 0);
        assertEquals(0, form.selected);
        // Twenty presses are more than there are entries, so the selection must stop at the last
        // index.
        for (int i = 0; i < 20; i++) {
            form.keyPressed(KEYCODE_DPAD_DOWN, 0);
        }
        assertEquals(((ControlsScreen) form.page).entries.length - 1, form.selected);
        // Centre, then Back, through the Activity: Back cancels the wait, and Back again leaves.
        game.key(ACTION_DOWN, KEYCODE_DPAD_CENTER);
        game.key(ACTION_UP, KEYCODE_DPAD_CENTER);
        assertTrue(form.waiting);
        game.key(ACTION_DOWN, KEYCODE_BACK);
        game.key(ACTION_UP, KEYCODE_BACK);
        assertFalse(form.waiting);
        assertSame(form, game.screen());
        // Back was not bound while the form waited for a key.
        assertSame(Keys.instance.none, mapping.find(KEYCODE_BACK));
        game.key(ACTION_DOWN, KEYCODE_BACK);
        game.key(ACTION_UP, KEYCODE_BACK);
        game.frame(31);
        assertTrue(game.screen() instanceof DemoCanvas);
    }
}
