package app.race;

import app.angle.Angle;
import logging.Logger;
import app.model.BaseModel;
import app.render.RenderState;
import app.slots.Slot;
import app.text2.Clock;
import scene.entity.ManagedNode;

/**
 * Input action tied to a race screen. When the screen's tick timer has expired, it stores a preset
 * id, and mode then picks what happens next.
 */
public final class UnitAction extends ActionBase {
    public final int mode;

    public UnitAction(RaceScreen raceScreen, int mode) {
        super(raceScreen);
        this.mode = mode;
    }

    @Override
    public final void perform(ManagedNode node) {
        // Both branches first store, under key 1, the preset id for the engine's current angle.
        // Mode 0 then sends the throttle keys, and any other mode spawns from a slot.
        switch (mode) {
            case 0:
                RaceScreen raceScreen = (RaceScreen) this.model;
                raceScreen.getClass();
                // Gated on the shared clock, so repeated calls within one timer period do nothing.
                if (raceScreen.tickTimer.pollExpiredAt(Clock.INSTANCE.now)) {
                    Angle angle = raceScreen.engine.getAngle();
                    raceScreen.keyMap.put(raceScreen.keyFactory.getBoxed(1), raceScreen.keyFactory.getBoxed(raceScreen.presetTable.lookup(angle.degrees).id));
                    raceScreen.emitKeyEvent(node, raceScreen.throttleKeys);
                }
                return;
            default:
                RaceScreen raceScreen2 = (RaceScreen) this.model;
                raceScreen2.getClass();
                if (raceScreen2.tickTimer.pollExpiredAt(Clock.INSTANCE.now)) {
                    Angle angle = raceScreen2.engine.getAngle();
                    raceScreen2.keyMap.put(raceScreen2.keyFactory.getBoxed(1), raceScreen2.keyFactory.getBoxed(raceScreen2.presetTable.lookup(angle.degrees).id));
                    try {
                        // take the second slot that still has items left
                        Slot slot = null;
                        Slot[] textures = ((BaseModel) raceScreen2.modelRef.value).textures;
                        int i = 0;
                        int i2 = 0;
                        // With counts [0, 3, 0, 5] this ends on the slot holding 5. With fewer
                        // than two non-empty slots, slot stays null and nothing spawns.
                        while (true) {
                            if (i >= textures.length) {
                                break;
                            }
                            Slot slot2 = textures[i];
                            if (slot2.count > 0) {
                                if (i2 == 1) {
                                    slot = slot2;
                                    break;
                                }
                                i2++;
                            }
                            i++;
                        }
                        if (slot != null) {
                            int i3 = slot.count;
                            if (i3 > 0) {
                                int i4 = raceScreen2.x;
                                int i5 = raceScreen2.y;
                                int i6 = raceScreen2.z;
                                if (i3 > 0) {
                                    // The count drops before spawning, so a spawn that throws
                                    // still uses up one item. The spawn goes at the screen's posX,
                                    // posY, posZ.
                                    slot.setCount(i3 - 1);
                                    node.add(slot.spawner.spawn(raceScreen2.keyMap, i4, i5, i6));
                                } else {
                                    throw new Exception("No more left. Could use a listener to automatically remove");
                                }
                            }
                        }
                    } catch (Exception e2) {
                        // Failures are logged, not rethrown, so the caller never sees them.
                        Logger.write(new RenderState("Exception", raceScreen2, "special", e2));
                    }
                }
                return;
        }
    }
}
