/*
 * Stores a light colour as final integer components and mirrors them into a four-float buffer. The
 * constructor fills that buffer once and marks the shape dirty so the new colour gets picked up.
 */
package app.shape;

import java.nio.FloatBuffer;

import app.buffers.Buffers;

/**
 * Dirty-tracked light colour, 0 to 255 per component, with alpha always full. fillBuffer writes it
 * as four fractions for glLightfv.
 */
public final class ShapeColor extends ShapeBase {
    public final int r;
    public final int g;
    public final int b;
    public final int a;
    public final FloatBuffer buffer;

    public ShapeColor(final int r, final int g, final int b, final ShapeBase parent) {
        super(parent);
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = 0xFF;
        this.buffer = Buffers.allocate(0f, 0f, 0f, 0f);
        fillBuffer();
        markDirty();
    }

    public final void fillBuffer() {
        // Rewinding before and after the puts lets a GL reader take all four values from index 0.
        buffer.position(0);
        buffer.put(r / 255f);
        buffer.put(g / 255f);
        buffer.put(b / 255f);
        buffer.put(a / 255f);
        buffer.position(0);
    }

    @Override
    public final String toString() {
        return r + "," + g + "," + b + "," + a;
    }
}
