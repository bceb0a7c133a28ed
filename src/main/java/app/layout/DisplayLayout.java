/*
 * Places a block of fixed width and height at one of several anchors within the current display
 * size, and wraps the result in a Holder. The constructor sets the fixed fields and then calls
 * onDisplayChange. That method reads the sizes from Metrics.current, runs computeBounds, and
 * stores the resulting width and height. Subclasses may override resolveOffset to turn the chosen
 * point into Bounds. A failure during recomputation is logged, not thrown.
 */
package app.layout;

import app.handler.HandlerDispatcher;

import app.handler.HandlerEvent;

import app.render.Holder;

import app.render.RenderState;

import graphics.color.Color;

import logging.Logger;

import app.device.Device;

import app.device.DisplayModes;

import geometry.Bounds;

import app.geo.Geo;

import display.Metrics;

public abstract class DisplayLayout {

    public final int anchor;
    public final int margin;
    public final int width;
    public final int height;
    public final int topY;

    public int displayWidth;
    public int displayHeight;

    public Color textColor;
    public Holder layoutResult;

    public DisplayLayout(
            final int anchor,
            final int height,
            final int width,
            final Color textColor
    ) {
        this.anchor = anchor;
        final int margin = 2;
        this.margin = margin;
        // topY is the margin, 2, when the display supports the default mode, and 7 otherwise.
        topY = Device.INSTANCE.display.supports(DisplayModes.DEFAULT.mode) ? margin : margin + 5;
        this.width = width;
        this.height = height;
        // This runs from the constructor, before textColor is set and before subclass fields are set,
        // yet it reaches the overridable resolveOffset.
        onDisplayChange(null);
        this.textColor = textColor;
        // rejects a null textColor
        textColor.getClass();
    }

    public final Holder computeBounds(final int maxWidth, final int maxHeight) {
        int x;
        int y;

        // top left
        if (2 == anchor) {
            x = margin + 2;
            y = topY;
        }
        // top center
        else if (5 == anchor) {
            // With maxWidth 240 and width 100, x = (240 - 100) / 2 = 70.
            x = (maxWidth - width) / 2;
            y = topY;
        }
        // top right
        else if (3 == anchor) {
            x = maxWidth - width;
            y = topY;
        }
        // bottom right
        else if (1 == anchor) {
            x = maxWidth - width;
            // With maxHeight 320 and height 20, y = 320 - 20 - 2 = 298.
            y = maxHeight - height - margin;
        }
        // bottom center
        else if (4 == anchor) {
            x = (maxWidth - width) / 2;
            y = maxHeight - height - margin;
        }
        // bottom left
        else if (0 == anchor) {
            x = margin + 2;
            y = maxHeight - height - margin;
        }
        // size used as position
        else if (6 == anchor) {
            x = height;
            y = width;
        }
        else {
            // Any anchor not listed above falls back to the origin.
            x = 0;
            y = 0;
        }

        return new Holder(
                resolveOffset(x, y)
        );
    }

    public Bounds resolveOffset(final int x, final int y) {
        return Geo.INSTANCE.bounds(x, y);
    }

    public final void onDisplayChange(final HandlerEvent event) {
        try {
            // The first value is used as the maximum width and the second as the maximum height.
            final int[] metrics = Metrics.current.values;
            layoutResult = computeBounds(metrics[0], metrics[1]);
            displayWidth = ((Bounds) layoutResult.value).getWidth();
            displayHeight = ((Bounds) layoutResult.value).getHeight();
        } catch (Exception e) {
            HandlerDispatcher.instance.getClass();
            Logger.warn(new RenderState("Exception", this, "onDisplayChangeEvent", e));
        }
    }
}
