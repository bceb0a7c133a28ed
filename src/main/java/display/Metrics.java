package display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size of the drawing surface in pixels, with the points derived from it: the centre and the
 * bottom-right anchor. The size is read from the display when the class loads and again on
 * refresh(); the surface sets its own size through setSize when it changes.
 */
public final class Metrics {
    public static final Metrics INSTANCE = new Metrics();
    public static final Metrics instance = INSTANCE;
    public static final Metrics DEFAULT = INSTANCE;
    public static final Metrics current = INSTANCE;
    public static final Metrics screen = INSTANCE;
    public static final Metrics display = INSTANCE;

    /** Width and height of the surface. */
    public final int[] size = new int[2];
    /** The same array as size, under the other names the callers use. */
    public final int[] screenSize = size;
    public final int[] values = size;
    public final int[] dimensions = size;
    public final int[] sizes = size;
    /** Largest width of the start light sprite: a third of the surface width. */
    public final int[] startLightSizes = new int[1];
    /** Centre of the surface. */
    public final int[] center = new int[2];
    /** Bottom-right corner of the surface. */
    public final int[] anchor = new int[2];
    /** Width and height of the whole display, which the surface may not fill. */
    public final int[] fullSize = new int[2];
    /**
     * Touch scaling: a touch at screen x is at game x (x - originX) / preScale.get(index), and the
     * same for y. The origin is where the game's area starts on the view; preScale holds the
     * scales the game can draw at and index the one in use (1, the view's own pixels, unless set).
     */
    public float originX;
    public float originY;
    public final java.util.ArrayList<Float> preScale = new java.util.ArrayList<Float>(java.util.Collections.singletonList(Float.valueOf(1f)));
    public int index;

    public Metrics() {
        refresh();
    }

    /** Reads the display size again and takes it as the surface size. */
    public void refresh() {
        DisplayMetrics display = Resources.getSystem().getDisplayMetrics();
        this.fullSize[0] = display.widthPixels;
        this.fullSize[1] = display.heightPixels;
        setSize(display.widthPixels, display.heightPixels);
    }

    /** Takes a new surface size and updates the points derived from it. */
    public void setSize(int width, int height) {
        this.size[0] = width;
        this.size[1] = height;
        this.center[0] = width >> 1;
        this.center[1] = height >> 1;
        this.anchor[0] = width;
        this.anchor[1] = height;
        this.startLightSizes[0] = width / 3;
    }

    public boolean isPortrait() {
        return this.size[1] >= this.size[0];
    }

    public boolean isLandscape() {
        return !isPortrait();
    }

    /** Landscape surfaces lay menus out in a grid, portrait ones in a single flow. */
    public boolean useGridLayout() {
        return !isPortrait();
    }

    public int getFullWidth() {
        return this.fullSize[0];
    }

    public int getFullHeight() {
        return this.fullSize[1];
    }

    @Override
    public String toString() {
        return "Metrics: " + this.size[0] + "x" + this.size[1];
    }
}
