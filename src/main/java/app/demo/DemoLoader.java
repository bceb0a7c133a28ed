package app.demo;

import app.license.LicenseInfo;
import app.render.RenderState;
import logging.Logger;
import menu.EmptySlot;
import menu.Loader;
import menu.MoveQueue;
import menu.Slot;
import view.ViewConfig;

/**
 * Fills the demo's move queue for a new background race: one slot per AI racer of the race, then
 * the empty slot that ends a selection pass.
 */
public final class DemoLoader implements Loader {
    public static final int RACERS = 4;

    public final LicenseInfo licenseInfo;

    public DemoLoader(LicenseInfo licenseInfo) {
        this.licenseInfo = licenseInfo;
    }

    @Override
    public void load(ViewConfig config, MoveQueue queue) {
        final Slot[] slots = new Slot[RACERS + 1];
        for (int index = 0; index < RACERS; index++) {
            slots[index] = new Slot("AI Racer " + (index + 1) + " - Track " + config.level, 1);
        }
        slots[RACERS] = EmptySlot.INSTANCE;
        queue.setSlots(slots);
        Logger.log(new RenderState("Track: " + config.level, this, "load"));
    }
}
