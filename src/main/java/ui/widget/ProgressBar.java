package ui.widget;

import javax.microedition.khronos.opengles.GL10;

import app.pool.Resource;

import display.Metrics;

import graphics.color.Color;

/**
 * Progress value whose bar color depends on the reached percentage.
 */
public final class ProgressBar extends Resource {

    public int barHeight = 30;

    /** Stored progress value, clamped to [0, maxProgress]. */
    public float progress;

    /** The bar color below 25% progress. */
    public final int lowColor = android.graphics.Color.RED;

    /**
     * Active bar color. Selection depends on the percentage thresholds in
     * {@link #setProgress(float)}.
     */
    public int barColor = android.graphics.Color.RED;

    /** Display metrics. */
    public final Metrics metrics;

    /** The label shown with the bar (the label of its widget). */
    public final Object label;

    /** Maximum progress value used for the percent calculation. */
    public final float maxProgress = 100;

    public ProgressBar(Color fg, Color bg) {
        super("", fg, bg);
        metrics = Metrics.current;
        label = ((LabelWidget) payload).label;
        // Runs the clamp and color selection so barColor matches the starting progress of 0.
        setProgress(progress);
        setProgress(0);
    }

    /**
     * Updates the progress value.
     * <p>
     * The method clamps the input to [0, maxProgress] and recomputes the bar
     * color based on the current percentage.
     *
     * @param value new progress value
     */
    public final void setProgress(float value) {
        int pct;
        // A NaN input passes both checks and is stored, and its pct casts to 0.
        if (value < 0.0F) {
            value = 0.0F;
        }
        if (value > maxProgress) {
            value = maxProgress;
        }
        progress = value;

        // Example: progress 50 gives pct 50, which selects cyan. The cast truncates, so 65.9 gives
        // 65, which is still cyan.
        pct = (int) (progress * 100 / maxProgress);

        // Below 25 uses lowColor, 25 to 65 uses cyan, and 66 or more uses green.
        if (pct < 25) {
            barColor = lowColor;
        } else {
            if (pct < 66) {
                barColor = android.graphics.Color.CYAN;
            } else {
                barColor = android.graphics.Color.GREEN;
            }
        }
    }

    /** The widget is drawn through the graphics context; it keeps no frame state. */
    @Override
    public final void update(Object overlay) {
    }

    /** Nothing is drawn straight through GL. */
    @Override
    public final void render(GL10 gl, Object glView) {
    }

}
