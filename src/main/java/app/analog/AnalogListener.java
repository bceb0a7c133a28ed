package app.analog;

import app.input.AnalogState;

/**
 * Listens for analog input on behalf of an AnalogState: while it is registered with the
 * AnalogRegistry, the state's analog controls are in use.
 */
public final class AnalogListener {
    public final AnalogState state;

    public AnalogListener(AnalogState state) {
        this.state = state;
    }

    /** Whether the state's analog controls are on. */
    public boolean isEnabled() {
        return this.state.analogEnabled;
    }
}
