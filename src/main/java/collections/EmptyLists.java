/*
 * Creates one shared instance in a static initializer, holding a single empty ImmutableList and a
 * reference to ObjectArrays.instance.
 */
package collections;


public final class EmptyLists {
   public static final EmptyLists instance;
   public final ObjectArrays defaults = ObjectArrays.instance;
   public final ImmutableList emptyList;

   static {
      EmptyLists lists = new EmptyLists();
      instance = lists;
   }

   public EmptyLists() {
      this.emptyList = new ImmutableList();
   }
}
