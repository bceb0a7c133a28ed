package core;

/**
 * Links a model to the object that owns its pickups: a racer's handler holds the racer itself, so
 * a collected drop is counted in that racer's item slots.
 */
public final class PickupHandler {
    public final int kind;
    public final Object model;
    /** The same object, under the names the racer (owner) and its item action (value) read. */
    public final Object owner;
    public final Object value;

    public PickupHandler(int kind, Object model) {
        this.kind = kind;
        this.model = model;
        this.owner = model;
        this.value = model;
    }

    public String toString() {
        return "PickupHandler: " + this.kind;
    }
}
