package options;

/**
 * An item that can be bought to unlock part of the game; owned when it is in store.Inventory.
 */
public final class Unlock {
    public final String name;

    public Unlock(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
