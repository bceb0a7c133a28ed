/*
 * A growable array list of objects, with get, set, search, insert and remove by index or by value,
 * and a text form like [a, b]. The three array fields always name one array and size and count one
 * value, because every change goes through one assignment or through resized. Added items sit in
 * slots 0 to size - 1 and freed slots are set to null.
 */
package collections;

/**
 * A growable list of objects; items holds them in 0 to size - 1. Callers read the array also as
 * elements or data and the size also as count: every change keeps the names in step.
 */
public class ObjectList {
   public Object[] items;
   public Object[] elements;
   public Object[] data;
   public int size;
   public int count;

   public ObjectList() {
      this(10);
   }

   public ObjectList(int capacity) {
      // A capacity of 0 shares ObjectArrays.instance.empty instead of allocating; the first add
      // then grows it to max(1, 0 * 2 + 1) = 1 slot. A negative capacity throws
      // NegativeArraySizeException.
      this.items = this.elements = this.data = capacity == 0 ? ObjectArrays.instance.empty : new Object[capacity];
   }

   /**
    * The only place size changes, so size and count can't drift apart.
    */
   private void resized(int size) {
      this.size = this.count = size;
   }

   public void ensureCapacity(int capacity) {
      if (capacity > this.items.length) {
         // The array grows to at least twice its length plus one: with 10 slots and a need for 11,
         // it becomes max(11, 21) = 21 slots.
         this.items = this.elements = this.data = ObjectArrays.copyOf(this.items, Math.max(capacity, this.items.length * 2 + 1));
      }
   }

   public void add(Object element) {
      this.ensureCapacity(this.size + 1);
      this.items[this.size] = element;
      this.resized(this.size + 1);
   }

   public void append(Object element) {
      this.add(element);
   }

   public void addAll(ObjectList list) {
      this.ensureCapacity(this.size + list.size);
      System.arraycopy(list.items, 0, this.items, this.size, list.size);
      this.resized(this.size + list.size);
   }

   public void insert(int index, Object element) {
      this.ensureCapacity(this.size + 1);
      // index must be 0 to size; the items from index onwards shift up one slot to make room.
      System.arraycopy(this.items, index, this.items, index + 1, this.size - index);
      this.items[index] = element;
      this.resized(this.size + 1);
   }

   public Object get(int index) {
      // Only the upper bound is checked here; a negative index still fails at the array access
      // with the same exception type.
      if (index >= this.size) {
         throw new ArrayIndexOutOfBoundsException(index);
      }
      return this.items[index];
   }

   public Object elementAt(int index) {
      return this.get(index);
   }

   public void set(int index, Object element) {
      if (index >= this.size) {
         throw new ArrayIndexOutOfBoundsException(index);
      }
      this.items[index] = element;
   }

   public int indexOf(Object element) {
      for (int index = 0; index < this.size; index++) {
         // null is matched by identity, any other value by its equals, so two equal but distinct
         // objects match.
         if (element == null ? this.items[index] == null : element.equals(this.items[index])) {
            return index;
         }
      }
      return -1;
   }

   public boolean contains(Object element) {
      return this.indexOf(element) >= 0;
   }

   public Object removeAt(int index) {
      Object removed = this.get(index);
      System.arraycopy(this.items, index + 1, this.items, index, this.size - index - 1);
      this.resized(this.size - 1);
      // resized ran first, so size is now the old last slot; clearing it drops the list's
      // reference to an item that was shifted down.
      this.items[this.size] = null;
      return removed;
   }

   public Object removeIndex(int index) {
      return this.removeAt(index);
   }

   public Object remove(int index) {
      return this.removeAt(index);
   }

   /**
    * A call with an int argument picks remove(int) and removes by position; only an Object
    * argument, a boxed Integer included, removes by value.
    */
   public boolean remove(Object element) {
      int index = this.indexOf(element);
      if (index < 0) {
         return false;
      }
      this.removeAt(index);
      return true;
   }

   public void clear() {
      for (int index = 0; index < this.size; index++) {
         this.items[index] = null;
      }
      this.resized(0);
   }

   public Object[] toArray(Object[] array) {
      // A too-small array is replaced by a new one of the same component type and length size; a
      // larger one keeps its entries after size as they were.
      if (array.length < this.size) {
         array = (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), this.size);
      }
      System.arraycopy(this.items, 0, array, 0, this.size);
      return array;
   }

   @Override
   public String toString() {
      StringBuilder text = new StringBuilder("[");
      for (int index = 0; index < this.size; index++) {
         text.append(index == 0 ? "" : ", ").append(this.items[index]);
      }
      return text.append(']').toString();
   }
}
