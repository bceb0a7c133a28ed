package app.analog;

import app.model2.Registry;
import collections.ObjectList;

/**
 * The analog input of every player: states holds one app.model2.Position per player (in the
 * order DevicePlayerMap numbers the devices), which the joystick handler writes and the race reads
 * each frame; listeners holds the analog listeners registered.
 */
public final class AnalogRegistry {
    public static final AnalogRegistry instance = new AnalogRegistry();

    public final ObjectList states = Registry.INSTANCE.matrix;
    public final ObjectList listeners = new ObjectList();

    private AnalogRegistry() {
    }

    /** Registers the listener once. */
    public synchronized void register(AnalogListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public synchronized void unregister(AnalogListener listener) {
        this.listeners.remove(listener);
    }

    /** Whether any registered listener has its analog controls on. */
    public synchronized boolean isActive() {
        for (int index = this.listeners.size; --index >= 0;) {
            if (((AnalogListener) this.listeners.items[index]).isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
