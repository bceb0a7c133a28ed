/*
 * Singleton holding whether analog input is on, false at start, and a listener constructed with a
 * reference to this state.
 */
package app.input;

import app.analog.AnalogListener;

public final class AnalogState {
	public static final AnalogState instance = new AnalogState();
	public boolean analogEnabled = false;
	public final AnalogListener listener = new AnalogListener(this);
}
