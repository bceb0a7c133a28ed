/*
 * Draws lines, rectangle outlines and filled rectangles through GL10 client vertex arrays, reusing
 * one direct native-order float buffer per shape kind. Callers pass coordinates with y growing
 * downward, and each method converts them with height - y, so a renderer must set height before
 * drawing. Every draw enables the vertex array, fills and rewinds its buffer, points GL at it,
 * draws, and disables the array again. The buffers are shared, so draw calls must not overlap.
 */
package app.font;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.system.Surface;

public final class ShapeBuffers {
    public static final
    ShapeBuffers INSTANCE = new ShapeBuffers();

    /**
     * Drawable height used for the y flip; renderers set it in bindGl.
     */
    public int height;

    /**
     * 8 floats of 4 bytes each hold four x,y vertices.
     */
    public final FloatBuffer loopBuffer =
        ByteBuffer.allocateDirect(8*4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();

    public final float loopCoords[] = new float[8];

    public final FloatBuffer stripBuffer =
        ByteBuffer.allocateDirect(8*4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();

    public final float stripCoords[] = new float[8];

    /**
     * 16 bytes hold 4 floats, the two x,y endpoints of one line.
     */
    public final FloatBuffer lineBuffer =
            ByteBuffer.allocateDirect(8 * 2)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();

    public final float lineCoords[] = new float[4];

    /**
     * Filled by fillIndices with 30 evenly spaced values.
     */
    public final short indices[] = new short[30];

    public
    ShapeBuffers() {
        Surface environment = Surface.INSTANCE;

        // allocated but not kept
        ByteBuffer.allocateDirect(240)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
    }

    public final
    void drawLine(GL10 g, int x1, int y1, int x2, int y2) {
        this.lineCoords[0] = x1;
        // With height 480, y1 = 10 becomes 470.
        this.lineCoords[1] = height - y1;
        this.lineCoords[2] = x2;
        this.lineCoords[3] = height - y2;

        g.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        this.lineBuffer.put(this.lineCoords);
        // put leaves the position at the end. Rewinding lets GL read from the first float, and
        // lets the next put start at 0 instead of overflowing the full buffer.
        this.lineBuffer.position(0);

        g.glVertexPointer(2,GL10.GL_FLOAT,0,this.lineBuffer);

        g.glDrawArrays(GL10.GL_LINE_STRIP,0,2);
        g.glDisableClientState(GL10.GL_VERTEX_ARRAY);

    }

    public final
    void drawOutline(GL10 g, int x, int y, int w, int h) {

        // The vertices go around the rectangle. With height 480, x 10, y 20, w 100 and h 50 they
        // are (10,410), (110,410), (110,460), (10,460).
        this.loopCoords[0] = x;
        this.loopCoords[5] = height - y;
        this.loopCoords[1] = this.loopCoords[5] - h;
        this.loopCoords[2] = x + w;
        this.loopCoords[3] = this.loopCoords[1];
        this.loopCoords[4] = this.loopCoords[2];
        this.loopCoords[6] = x;
        this.loopCoords[7] = this.loopCoords[5];

        g.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        this.loopBuffer.put(this.loopCoords);
        this.loopBuffer.position(0);

        g.glVertexPointer(2,GL10.GL_FLOAT,0,this.loopBuffer);

        g.glDrawArrays(GL10.GL_LINE_LOOP,0,4);
        g.glDisableClientState(GL10.GL_VERTEX_ARRAY);

    }

    public final
    void drawFilledRect(GL10 g, int x, int y, int w, int h) {

        // Strip order is bottom-left, bottom-right, top-left, top-right, so the two triangles
        // cover the rectangle. The same example gives (10,410), (110,410), (10,460), (110,460).
        this.stripCoords[0] = x;
        this.stripCoords[5] = height - y;
        this.stripCoords[1] = this.stripCoords[5] - h;
        this.stripCoords[2] = x + w;
        this.stripCoords[3] = this.stripCoords[1];
        this.stripCoords[4] = x;
        this.stripCoords[6] = this.stripCoords[2];
        this.stripCoords[7] = this.stripCoords[5];

        g.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        this.stripBuffer.put(this.stripCoords);
        this.stripBuffer.position(0);

        g.glVertexPointer(2,GL10.GL_FLOAT,0,this.stripBuffer);

        g.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0,4);
        g.glDisableClientState(GL10.GL_VERTEX_ARRAY);

    }

    public final
    void fillIndices() {
        for (int i = 0; i < 30; i++) {
            // Each value is 12 times its index: 0, 12, 24, up to 348.
            this.indices[i] = (short) ((i * 360)/ 30);
        }
    }
}
