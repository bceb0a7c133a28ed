package app.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Direct native-order buffers, as GL reads them.
 */
public final class Buffers {

    private Buffers() {
    }

    /** A buffer holding the four values, positioned at the first. */
    public static FloatBuffer allocate(float a, float b, float c, float d) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(4 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(a);
        buffer.put(b);
        buffer.put(c);
        buffer.put(d);
        buffer.position(0);
        return buffer;
    }
}
