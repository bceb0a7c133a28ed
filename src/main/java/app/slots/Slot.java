package app.slots;

import game.pickup.PickupDrop;

/**
 * A racer's stock of one pickup drop type: how many of the drop it can still use.
 */
public final class Slot {
    public final PickupDrop drop;
    /** The drop again, as the item action names it: what spawns the item. */
    public final PickupDrop spawner;
    public int count;

    public Slot(PickupDrop drop) {
        this.drop = drop;
        this.spawner = drop;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String toString() {
        return "Slot: " + this.drop.kind + " Count: " + this.count;
    }
}
