/*
 * Opens the OPTIONS and SETTINGS forms from the menu and toggles options with key presses. It
 * checks each change three ways: in Device.INSTANCE.enabled, in the payloads the feature
 * dispatcher sends out, and in the feature handler's queue. restart reloads the records and
 * applies them. Before each restart the tests change the enabled set in memory the other way, so a
 * pass shows that the value comes from the records.
 */
package game;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.demo.DemoCanvas;
import app.device.Device;
import app.feature.DefaultFeatureHandler;
import app.feature.FeatureChangeDispatcher;
import app.feature.FeatureChangeEvent;
import app.feature.FeatureChangeListener;
import app.license.DefaultLicenseInfo;
import app.pool.Resource;
import app.racetrack.TrackMode;
import app.storage.DefaultRecordStorage;
import app.storage.SavedRecords;
import collections.ObjectList;
import commands.MenuCommands;
import core.Command;
import features.FeatureSet;
import min3d.core.GameStart;

/** Job 15: OPTIONS and SETTINGS turn options on and off; the change is told, kept and read by the game. */
@RunWith(RobolectricTestRunner.class)
public class OptionsFormTest {
    final GameStart game = new GameStart();

    /**
     * Starts the game, runs 30 frames, and sends the command with the current screen as source.
     * Frame 30 then shows the form.
     */
    OptionsForm open(Command command) throws Exception {
        game.start();
        game.run(30, "");
        game.activity.midlet.commandAction(command, game.screen());
        game.frame(30);
        return (OptionsForm) game.screen();
    }

    /** Reads the records again and applies them, as the start does. */
    static void restart() throws Exception {
        DefaultRecordStorage.INSTANCE.loadAll(DefaultLicenseInfo.instance);
        SavedRecords.INSTANCE.apply(DefaultLicenseInfo.instance);
    }

    @Test
    public void orientationSensorInputIsSetToldAndKept() throws Exception {
        OptionsForm form = open(MenuCommands.INSTANCE.OPTIONS);
        Object tilt = FeatureSet.INSTANCE.orientationInput;
        assertEquals("Orientation Sensor Input", form.lines.items[0]);
        // The form opens with its selection on the tilt input line.
        assertSame(tilt, form.lines.items[form.selected]);
        final ObjectList told = new ObjectList();
        // Keeps each event's payload in told; visit does nothing because only change events are
        // checked here.
        FeatureChangeDispatcher.INSTANCE.addListener(new FeatureChangeListener() {
            public void onFeatureChanged(FeatureChangeEvent event) {
                told.add(event.payload);
            }

            public void visit(Resource resource) {
            }
        });
        // Centre toggles the selected tilt input on.
        form.keyPressed(KEYCODE_DPAD_CENTER, 0);
        assertTrue(Device.INSTANCE.enabled.contains(tilt));
        assertTrue(told.contains(tilt));

        // Taken out in memory only, so after restart it can be back only if the change was saved.
        Device.INSTANCE.enabled.remove(tilt);
        restart();
        assertTrue(Device.INSTANCE.enabled.contains(tilt));

        form.keyPressed(KEYCODE_BACK, 0);
        game.frame(31);
        assertTrue(game.screen() instanceof DemoCanvas);
    }

    @Test
    public void graphicsOptionsAreSetToldAndTheLastChangeIsKept() throws Exception {
        OptionsForm form = open(MenuCommands.INSTANCE.SETTINGS);
        assertEquals("Graphics Options", form.lines.items[0]);
        // DOWN selects the effects line, and RIGHT turns it on.
        form.keyPressed(KEYCODE_DPAD_DOWN, 0);
        form.keyPressed(KEYCODE_DPAD_RIGHT, 0);
        Object effects = FeatureSet.INSTANCE.effects;
        assertTrue(Device.INSTANCE.enabled.contains(effects));
        // The change is queued to the feature handler the start-up reads (RendererActivity registers it).
        assertTrue(DefaultFeatureHandler.INSTANCE.isChanged(FeatureSet.INSTANCE.effects));
        // Three more DOWN presses reach the mini-map line.
        form.keyPressed(KEYCODE_DPAD_DOWN, 0);
        form.keyPressed(KEYCODE_DPAD_DOWN, 0);
        form.keyPressed(KEYCODE_DPAD_DOWN, 0);
        assertSame(TrackMode.MINI_MAP, form.lines.items[form.selected]);
        // After centre and J the mini map is on, and LEFT turns it off again; off is the last
        // change.
        form.keyPressed(KEYCODE_DPAD_CENTER, 0);
        form.keyPressed(KEYCODE_J, 0);
        assertTrue(Device.INSTANCE.enabled.contains(TrackMode.MINI_MAP));
        form.keyPressed(KEYCODE_DPAD_LEFT, 0);
        assertFalse(Device.INSTANCE.enabled.contains(TrackMode.MINI_MAP));

        // Turned on in memory before restart; the restart turns it off again, so the last saved
        // change wins. Effects, changed earlier, is kept as well.
        Device.INSTANCE.enabled.add(TrackMode.MINI_MAP);
        restart();
        assertFalse(Device.INSTANCE.enabled.contains(TrackMode.MINI_MAP));
        assertTrue(Device.INSTANCE.enabled.contains(effects));
    }
}
