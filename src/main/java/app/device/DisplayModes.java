package app.device;

import app.state.AppState;

/**
 * Display modes a device may report as capabilities. DEFAULT's mode is the full-screen display,
 * which leaves no status bar over the top of the screen.
 */
public final class DisplayModes {
    public static final DisplayModes DEFAULT = new DisplayModes(new AppState("Full Screen"));

    public final AppState mode;

    public DisplayModes(AppState mode) {
        this.mode = mode;
    }
}
