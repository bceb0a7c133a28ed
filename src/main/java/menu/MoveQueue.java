package menu;

import collections.CircularIndex;

/**
 * The slots of the demo's background game that the selector cycles through: cursor is the slot
 * looked at, lastPicked the one picked last time.
 */
public final class MoveQueue {
    public Object slots = new Slot[] {EmptySlot.INSTANCE};
    public CircularIndex cursor = new CircularIndex(1);
    public int lastPicked = -1;

    /** Takes new slots and starts over at the first. */
    public synchronized void setSlots(Slot[] slots) {
        this.slots = slots;
        this.cursor = new CircularIndex(slots.length);
        this.lastPicked = -1;
    }
}
