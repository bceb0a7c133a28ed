package app.stub;

/**
 * Whether a paint is in use: switched on and off with setEnabled.
 */
public class PaintState {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
