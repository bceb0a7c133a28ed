/*
 * Keeps a cursor that cycles through positions 0 to lastIndex. reset sets the size, derives
 * lastIndex as size - 1 and rewinds to 0; next and previous step with wrap-around, and setIndex or
 * moveTo jump within the upper bound. Two static scale helpers rescale the start times of a pair
 * of stopwatches by a percentage.
 */
package collections;

import app.scene2.Pair;
import app.timing.Stopwatch;
import text.TextBuilder;
import app.util.Texts;

public final class CircularIndex {
   public final int kind;
   public int index;
   /**
    * Set to size - 1 by reset, so it is -1 when the size is 0.
    */
   public int lastIndex;
   public int size;
   /** The size again, kept in step with it. */
   public int capacity;

   public CircularIndex(int size) {
      this.kind = 0;
      this.index = 0;
      this.lastIndex = 0;
      this.size = 0;
      this.reset(size);
   }

   /**
    * For kind 0 or any unknown kind, reset(0) makes lastIndex -1, so the following setIndex(0) is
    * skipped and index stays 0. Kind 1 writes fixed values without calling reset.
    */
   public CircularIndex(int kind, byte tag) {
      this.kind = kind;
      switch(kind) {
      case 0:
      default:
         this.index = 0;
         this.lastIndex = 0;
         this.size = 0;
         this.reset(0);
         this.setIndex(0);
         break;
      case 1:
         this.index = 70;
         this.lastIndex = 97;
         this.size = 80;
         this.capacity = 80;
      }

   }

   /**
    * Each stopwatch whose startTime is 0 is left untouched. For the others, updateThreshold runs
    * after the multiply and again after the divide.
    */
   public static void scale(Pair timers, int percent) {
      Stopwatch stopwatch = (Stopwatch)timers.first;
      long startTime = stopwatch.startTime;
      if (startTime != 0L) {
         // Multiplying before dividing keeps precision: 250 at 80 percent gives 20000 / 100 = 200,
         // whereas 250 / 100 * 80 would give 160.
         stopwatch.startTime = startTime * percent;
         stopwatch.updateThreshold();
         stopwatch.startTime /= 100L;
         stopwatch.updateThreshold();
      }

      stopwatch = (Stopwatch)timers.second;
      startTime = stopwatch.startTime;
      if (startTime != 0L) {
         stopwatch.startTime = startTime * percent;
         stopwatch.updateThreshold();
         stopwatch.startTime /= 100L;
         stopwatch.updateThreshold();
      }

   }

   /**
    * The same for a motion's two values (a racer's velocity): both are scaled by percent / 100.
    */
   public static void scale(motion.Base motion, int percent) {
      Stopwatch[] values = {(Stopwatch) motion.first, (Stopwatch) motion.second};
      for (int i = 0; i < values.length; i++) {
         long startTime = values[i].startTime;
         if (startTime != 0L) {
            values[i].startTime = startTime * percent / 100L;
            values[i].updateThreshold();
         }
      }
   }

   /**
    * With size 3 (lastIndex 2) the sequence runs 0, 1, 2, 0; at or past lastIndex it wraps to 0.
    */
   public final int next() {
      int current = this.index;
      if (current >= this.lastIndex) {
         current = 0;
      } else {
         ++current;
      }

      this.index = current;
      return this.index;
   }

   /**
    * Below 1 it wraps to lastIndex, so from 0 with size 3 it returns 2.
    */
   public final int previous() {
      int current = this.index;
      if (current < 1) {
         current = this.lastIndex;
      } else {
         --current;
      }

      this.index = current;
      return this.index;
   }

   /** reset under the name the notification queue uses. */
   public final void resize(int size) {
      reset(size);
   }

   public final void reset(int size) {
      this.size = size;
      this.capacity = size;
      this.lastIndex = size - 1;
      this.index = 0;
   }

   public final void moveTo(int index) {
      this.setIndex(index);
   }

   /**
    * Indexes above lastIndex are ignored and leave the cursor where it was.
    */
   public final void setIndex(int index) {
      if (index <= this.lastIndex) {
         this.index = index;
      }

   }

   @Override
   public final String toString() {
      // Kind 0 gives, for example, index: 2lastIndex: 4size: 5, with no separator after each
      // number. Other kinds use Object.toString.
      switch(this.kind) {
      case 0:
         TextBuilder builder = Texts.begin("index: ");
         builder.appendInt(this.index);
         builder.appendText("lastIndex: ");
         builder.appendInt(this.lastIndex);
         builder.appendText("size: ");
         builder.appendInt(this.size);
         return builder.toString();
      default:
         return super.toString();
      }
   }
}
