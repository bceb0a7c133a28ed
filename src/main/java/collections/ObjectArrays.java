/*
 * Shared singleton holding a zero-length Object array, plus an array copy helper.
 */
package collections;

public final class ObjectArrays {
   public static final ObjectArrays instance = new ObjectArrays();
   public final Object[] empty;

   public ObjectArrays() {
      this.empty = new Object[0];
   }

   /**
    * Copies min(length, newLength) elements: copying 3 into length 5 leaves two nulls, and copying
    * into length 2 keeps the first two.
    */
   public static Object[] copyOf(Object[] array, int newLength) {
      Object[] copy = new Object[newLength];
      System.arraycopy(array, 0, copy, 0, Math.min(array.length, newLength));
      return copy;
   }
}
