package store;

import collections.ObjectList;

/**
 * The items the player owns: the enabled features of app.device.Device. With the billing stand-in
 * no bought item is among them.
 */
public final class Inventory {
    public static final Inventory INSTANCE = new Inventory();

    public final ObjectList owned = app.device.Device.INSTANCE.enabled;

    private Inventory() {
    }
}
