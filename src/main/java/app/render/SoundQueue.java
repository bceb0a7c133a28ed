/*
 * A tagged holder whose type decides what buffer stores: a direct byte buffer (type 0 and unlisted
 * types), a direct short buffer of triangle indices (1), an ErrorSource queue (2), a Bounds (3) or
 * a String (4). Methods cast buffer to the kind they expect, so each must only be called on
 * matching instances; putTriangle needs type 1 and process needs type 2. count is the number of
 * triangles written for type 1 and the queue cap for type 2.
 */
package app.render;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

import app.error.ErrorSource;
import app.text2.EmptyArray;
import app.logging.Debug;
import text.TextBuilder;
import app.util.Texts;
import collections.ObjectList;
import geometry.Bounds;
import model.ShortTriple;

public final class SoundQueue {

  public final int type;

  public final Object buffer;
  public int count;

  public SoundQueue() {
    this.type = 2;
    this.buffer = new ObjectList();
    // Caps the queue at 4 entries after each process call.
    this.count = 4;
  }

  public SoundQueue(int num, int type) {
    this.type = type;
    switch(type) {
      default:
        // 4 bytes per element in native byte order.
        this.buffer = ByteBuffer.allocateDirect(4*num).order(ByteOrder.nativeOrder());
        break;
      case 1:
        // 6 bytes holds three shorts, one triangle per num, so num 10 gives 30 index slots; count
        // starts at 0.
        ByteBuffer bytes = ByteBuffer.allocateDirect(6*num);
        bytes.order(ByteOrder.nativeOrder());
        this.buffer = bytes.asShortBuffer();
        break;
    }
  }

  public SoundQueue(int num, String text) {
    this.type = 4;
    this.buffer = text;
    this.count = num;
  }

  public SoundQueue(ByteBuffer buffer, int num) {
    this.type = 0;
    // Copies the source from its position to its limit; the copy's position is left after the
    // data, so readers such as VertexArrayState rewind it.
    this.buffer = ByteBuffer.allocateDirect(buffer.limit()).order(ByteOrder.nativeOrder());
    ((ByteBuffer) this.buffer).put(buffer);
    this.count = num;
  }

  public SoundQueue(ShortBuffer buffer, int num) {
    this.type = 1;
    // limit × 2 bytes holds as many shorts as the source's limit.
    ByteBuffer bytes = ByteBuffer.allocateDirect(buffer.limit()*2);
    bytes.order(ByteOrder.nativeOrder());
    this.buffer = bytes.asShortBuffer();
    ((ShortBuffer) this.buffer).put(buffer);
    this.count = num;
  }

  public SoundQueue(Bounds bounds) {
    this.type = 3;
    this.count = 0;
    this.buffer = bounds;
  }

  /**
   * Writes at slot count × 3 regardless of the current position: with count 2 the shorts go to
   * slots 6, 7 and 8, and count becomes 3. Writing past the capacity throws.
   */
  public void putTriangle(ShortTriple tri) {
    ((ShortBuffer) this.buffer).position(count*3);
    ((ShortBuffer) this.buffer).put(tri.x);
    ((ShortBuffer) this.buffer).put(tri.y);
    ((ShortBuffer) this.buffer).put(tri.z);
    count++;
  }

  public void putIndices(short a, short b, short c) {
    ((ShortBuffer) this.buffer).position(count*3);
    ((ShortBuffer) this.buffer).put(a);
    ((ShortBuffer) this.buffer).put(b);
    ((ShortBuffer) this.buffer).put(c);
    count++;
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // Types 0 and 1 rewind the source and return a copy backed by a new buffer. Other types fall
    // through to Object.clone, which throws CloneNotSupportedException because the class does not
    // implement Cloneable.
    switch(type) {
      default:
        return super.clone();
      case 0:
        ((ByteBuffer) this.buffer).position(0);
        return new SoundQueue(((ByteBuffer) this.buffer), count);
      case 1:
        return this.duplicate();
    }
  }

  public SoundQueue duplicate() {
    ((ShortBuffer) this.buffer).position(0);
    return new SoundQueue(((ShortBuffer) this.buffer), count);
  }

  @Override
  public String toString() {
    switch(type) {
      default:
        return super.toString();
      case 2:
        return Texts.create("Sounds In Queue: ").append(((ObjectList) this.buffer).size).toString();
    }
  }

  /**
   * Removes the oldest entry and runs its callback if the entry is not null. It then drops further
   * oldest entries until at most count remain: with 7 queued and count 4, it runs one entry and
   * discards two. Returns true only when an entry was taken. An exception is logged with that
   * entry's message, and the method returns false.
   */
  public boolean process() {
    ObjectList queue = (ObjectList) this.buffer;
    boolean processed = false;
    ErrorSource err = null;

    try {
      if(queue.size > 0) {
        err = (ErrorSource) queue.removeAt(0);
        if(err != null) err.callback.run();

        // Drop everything beyond the queue limit.
        while(queue.size > count) {
          queue.removeAt(0);
        }

        processed = true;
      }

      return processed;
    } catch(Exception e) {
      EmptyArray empty = EmptyArray.instance;
      String msg = err != null ? err.message : "";
      TextBuilder text = new TextBuilder();
      text.append("Exception: ");
      text.append(msg);
      Debug.error(text.toString(), this,"process");
      return false;
    }
  }

  public void enqueue(ErrorSource failure) {
    ObjectList queue = (ObjectList) this.buffer;

    try {
      // An entry the list already contains is not added a second time.
      if(!queue.contains(failure)) queue.add(failure);
    } catch(Exception e) {
      Debug.error("Exception", this,"Add");
    }
  }
}
