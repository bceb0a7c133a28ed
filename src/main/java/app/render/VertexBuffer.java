/*
 * Wraps a direct, native-order FloatBuffer and a count of entries written. Kind 1 stores uv pairs
 * and other kinds store xyz triples, appended at count*2 or count*3. Sized for 10 vertices, kind 1
 * gets 80 bytes (20 floats) and the others 120 bytes (30 floats); a write past capacity throws
 * BufferOverflowException.
 */
package app.render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import model.Vector2;
import model.Vector3;

public final class VertexBuffer {
	public final FloatBuffer buffer;
	public int count;
	public final int kind;
	/**
	 * Copies src from its position to its limit into a new buffer of limit floats, so callers
	 * rewind src first; both kind branches do the same.
	 */
	public VertexBuffer(FloatBuffer src, int srcCount,int kind) {
		this.kind = kind;
		switch(kind) {
		case 1:
			count = 0;
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(src.limit()*4);
			byteBuffer.order(ByteOrder.nativeOrder());
			buffer = byteBuffer.asFloatBuffer();
			buffer.put(src);
			count = srcCount;
			break;
		default:
			count = 0;
			ByteBuffer byteBuffer1= ByteBuffer.allocateDirect(src.limit()*4);
			byteBuffer1.order(ByteOrder.nativeOrder());
			buffer = byteBuffer1.asFloatBuffer();
			buffer.put(src);
			count = srcCount;
			break;
		}}
	public VertexBuffer(int numVertices,int kind) {
		this.kind = kind;
		switch(kind) {
		case 1:
		this.count = 0;
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(2*  numVertices * 2*(Short.SIZE/8));
		byteBuffer.order(ByteOrder.nativeOrder());
		buffer = byteBuffer.asFloatBuffer();
		break;
		default:
			this.count = 0;
			ByteBuffer byteBuffer1 = ByteBuffer.allocateDirect(3*  numVertices * (Float.SIZE/8));
			byteBuffer1.order(ByteOrder.nativeOrder());
			buffer = byteBuffer1.asFloatBuffer();
			break;
		}
	}
	public void addVertex(Vector3 v) {
		final int offset = count * 3;
		buffer.position(offset);
		buffer.put((v.x));
		buffer.put((v.y));
		buffer.put((v.z));
		count++;
	}


	/**
	 * Appends one texture coordinate pair, two floats, for the uv kind.
	 */
	public void addUv(Vector2 uv) {
		final int offset = count * 2;
		buffer.position(offset);
		buffer.put(uv.x);
		buffer.put(uv.y);
		count++;
	}
	/**
	 * Rewinds and copies the whole buffer; kind 0 stays 0 and any other kind comes back as 1.
	 */
	@Override
	public final Object clone() {
	switch(kind) {
	case 0:
		buffer.position(0);
		return new  VertexBuffer(buffer,count,0);
	default:
		buffer.position(0);
		return new  VertexBuffer(buffer,count,1);
	}
	}
}
