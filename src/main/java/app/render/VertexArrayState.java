/*
 * Issues one vertex-array GL step for a mesh, chosen by mode: setting a pointer, drawing, or
 * resetting a piece of state.
 */
package app.render;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import gesture.Factory;
import graphics.color.Color;

public final class VertexArrayState extends Factory {
  public final int mode;
  public final MeshNode owner;

  public VertexArrayState(MeshNode owner, int mode) {
    super(13, false);
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void draw(GL10 gl) {
    switch(mode) {
      case 0: // COLOR_ARRAY
        Buffer colors = (ByteBuffer) owner.meshData.colors.buffer;
        // Rewound because GL reads from the buffer's current position; each vertex takes four
        // unsigned bytes.
        colors.position(0);
        gl.glColorPointer(4,GL10.GL_UNSIGNED_BYTE,0,colors);
        gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
        return;
      case 1: // DRAW_ARRAYS
        // Draws every vertex from index 0 as owner.renderType primitives.
        gl.glDrawArrays(owner.renderType, 0, owner.meshData.vertices.count);
        return;
      case 2: // DRAW_ELEMENTS
        SoundQueue faces = owner.faceArray;
        int faceCount = faces.count;
        Buffer indices = (ShortBuffer) faces.buffer;
        indices.position(0);
        // Three indices per face, as written by putTriangle, so 5 faces send 15 shorts.
        gl.glDrawElements(owner.renderType, faceCount*3, GL10.GL_UNSIGNED_SHORT, indices);
        return;
      case 3: // TEXTURE_COORDS
        Buffer buffer = owner.meshData.texCoords.buffer;
        buffer.position(0);
        gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,buffer);
        return;
      case 4: // RESET_COLOR
        Color col = owner.material;
        // Restores the material colour and turns the colour array off, undoing case 0.
        gl.glColor4f(col.redFraction, col.greenFraction, col.blueFraction, col.alphaFraction);
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        return;
      case 5: // POINT_SIZE
        gl.glPointSize(owner.pointSize);
        return;
      case 6: // LINE_WIDTH
        gl.glLineWidth(owner.lineWidth);
        return;
      default: // VERTEX_BUFFER
        Buffer vertices = owner.meshData.vertices.buffer;
        vertices.position(0);
        // Three tightly packed floats per vertex, read from the rewound start.
        gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertices);
        return;
    }
  }
}
