/*
 * A shape node with fixed x and z, stored as x, 0, z in a direct buffer that uses native byte
 * order.
 */
package app.shape;

import logging.Logger;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class VectorShape extends ShapeBase {

    public final float x;
    public final float z;
    public final FloatBuffer buffer;

    public VectorShape(final float x, final float z, final Logger parent) {
        super(parent);
        this.x = x;
        this.z = z;
        // The 12 bytes hold exactly three 4-byte floats.
        final ByteBuffer buffer = ByteBuffer.allocateDirect(12);
        buffer.order(ByteOrder.nativeOrder());
        this.buffer = buffer.asFloatBuffer();
        this.buffer.put(x);
        this.buffer.put(0f);
        this.buffer.put(z);
        // The buffer is rewound so that readers start at x.
        this.buffer.position(0);
        markDirty();
    }

    @Override
    public final String toString() {
        // For example, x 0 and z 1 print as "0.0,0.0,1.0".
        return x + "," + 0f + "," + z;
    }
}
