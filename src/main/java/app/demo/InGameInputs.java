package app.demo;

import collections.ObjectList;

/**
 * The key handlers of the race that is being played (the player's key buffer); the race screen
 * empties the set when it cleans up, and a state that ends the player's input removes them.
 */
public final class InGameInputs {
    public static final InGameInputs INSTANCE = new InGameInputs();

    public final ObjectList inputs = new ObjectList();

    private InGameInputs() {
    }

    public synchronized void add(Object input) {
        if (!this.inputs.contains(input)) {
            this.inputs.add(input);
        }
    }

    public synchronized void remove(Object input) {
        this.inputs.remove(input);
    }

    public synchronized void clear() {
        this.inputs.clear();
    }
}
