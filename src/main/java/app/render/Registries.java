package app.render;

import collections.ObjectList;

/**
 * The registry of pickup drop types. Each PickupDrop adds itself to pickups; its index there is
 * also the racer's item slot for it. The race screen replaces INSTANCE with a new registry before
 * it builds the drops of a race.
 */
public final class Registries {
    public static Registries INSTANCE = new Registries(1);

    public final int kind;
    public final ObjectList pickups = new ObjectList();

    public Registries(int kind) {
        this.kind = kind;
    }
}
