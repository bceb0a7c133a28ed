package app.slots;

import collections.ObjectList;

/**
 * The slots made for the racer built last: one per registered pickup drop, in registry order, so
 * a drop's index in the registry is its slot index.
 */
public final class SlotTable {
    public static final SlotTable instance = new SlotTable();

    public static ObjectList slots = new ObjectList();

    private SlotTable() {
    }
}
