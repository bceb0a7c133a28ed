package viewport;

import display.Metrics;

/**
 * The size of the surface, as the menu layout asks for it (see display.Metrics).
 */
public final class ScreenSize {
    public static final ScreenSize INSTANCE = new ScreenSize();

    public final int[] dimensions = Metrics.INSTANCE.size;

    private ScreenSize() {
    }

    public boolean isLandscape() {
        return !Metrics.INSTANCE.isPortrait();
    }
}
