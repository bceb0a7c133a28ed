package collections;

/**
 * A growable list of objects; items holds them in 0 to size - 1.
 */
public class ObjectList {
   public Object[] items;
   public int size;

   public ObjectList() {
      this(10);
   }

   public ObjectList(int capacity) {
      this.items = capacity == 0 ? ObjectArrays.instance.empty : new Object[capacity];
   }

   public void ensureCapacity(int capacity) {
      if (capacity > this.items.length) {
         this.items = ObjectArrays.copyOf(this.items, Math.max(capacity, this.items.length * 2 + 1));
      }
   }

   public void add(Object element) {
      this.ensureCapacity(this.size + 1);
      this.items[this.size++] = element;
   }

   public void addAll(ObjectList list) {
      this.ensureCapacity(this.size + list.size);
      System.arraycopy(list.items, 0, this.items, this.size, list.size);
      this.size += list.size;
   }

   public void insert(int index, Object element) {
      this.ensureCapacity(this.size + 1);
      System.arraycopy(this.items, index, this.items, index + 1, this.size - index);
      this.items[index] = element;
      this.size++;
   }

   public Object get(int index) {
      if (index >= this.size) {
         throw new ArrayIndexOutOfBoundsException(index);
      }
      return this.items[index];
   }

   public void set(int index, Object element) {
      if (index >= this.size) {
         throw new ArrayIndexOutOfBoundsException(index);
      }
      this.items[index] = element;
   }

   public int indexOf(Object element) {
      for (int index = 0; index < this.size; index++) {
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
      this.items[--this.size] = null;
      return removed;
   }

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
      this.size = 0;
   }

   public Object[] toArray(Object[] array) {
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
