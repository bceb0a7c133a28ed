/*
 * A timed input action for a racer. Whenever the racer's tick timer has expired at the current
 * clock time, it first stores the id of the preset matching the engine's angle under key 1 in the
 * racer's key map. Mode 0 then emits the throttle key event. Any other mode uses up one item from
 * the second non-empty slot of the racer's model and adds the spawned object to the node.
 */
package app.race;

import app.angle.Angle;
import logging.Logger;
import app.model.BaseModel;
import app.render.RenderState;
import app.slots.Slot;
import app.text2.Clock;
import scene.entity.ManagedNode;

public final class UnitAction extends ActionBase {
    public final int mode;

    public UnitAction(RaceScreen raceScreen, int mode) {
        super(raceScreen);
        this.mode = mode;
    }

    @Override
    public final void perform(ManagedNode node) {
        switch (mode) {
            case 0:
                RaceScreen raceScreen = (RaceScreen) this.model;
                // pollExpiredAt gates both branches, so nothing happens between ticks.
                if (raceScreen.tickTimer.pollExpiredAt(Clock.INSTANCE.now)) {
                    Angle angle = raceScreen.engine.getAngle();
                    // Both the key and the value are boxed through keyFactory, and the value is
                    // the id of the preset looked up by the angle's degrees.
                    raceScreen.keyMap.put(raceScreen.keyFactory.getBoxed(1), raceScreen.keyFactory.getBoxed(raceScreen.presetTable.lookup(angle.degrees).id));
                    raceScreen.emitKeyEvent(node, raceScreen.throttleKeys);
                }
                return;
            default:
                RaceScreen racer = (RaceScreen) this.model;
                if (racer.tickTimer.pollExpiredAt(Clock.INSTANCE.now)) {
                    Angle angle = racer.engine.getAngle();
                    racer.keyMap.put(racer.keyFactory.getBoxed(1), racer.keyFactory.getBoxed(racer.presetTable.lookup(angle.degrees).id));
                    try {
                        // take the second slot that still has items left
                        Slot slot = null;
                        Slot[] slots = ((BaseModel) racer.modelRef.value).slots;
                        int i = 0;
                        // found counts non-empty slots already passed. With counts 0, 3, 0, 2,
                        // index 1 is skipped and index 3 is taken; with fewer than two non-empty
                        // slots, slot stays null and nothing spawns.
                        int found = 0;
                        while (true) {
                            if (i >= slots.length) {
                                break;
                            }
                            Slot candidate = slots[i];
                            if (candidate.count > 0) {
                                if (found == 1) {
                                    slot = candidate;
                                    break;
                                }
                                found++;
                            }
                            i++;
                        }
                        if (slot != null) {
                            int count = slot.count;
                            if (count > 0) {
                                if (count > 0) {
                                    slot.setCount(count - 1);
                                    // The spawned object receives the racer's key map and its
                                    // current x, y and z.
                                    node.add(slot.spawner.spawn(racer.keyMap, racer.x, racer.y, racer.z));
                                } else {
                                    throw new Exception("No more left. Could use a listener to automatically remove");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including one thrown while spawning, is logged here, so
                        // perform still returns normally.
                        Logger.write(new RenderState("Exception", racer, "special", e));
                    }
                }
                return;
        }
    }
}
