/*
 * An ObjectList created with argument 0 whose add and set log an Immutable exception through
 * PathFinder instead of storing anything.
 */
package collections;

import app.racetrack.PathFinder;

public final class ImmutableList extends ObjectList {
   public ImmutableList() {
      super(0);
   }

   @Override
   public final void add(Object element) {
      PathFinder.logException(this, "Immutable");
   }

   @Override
   public final void set(int index, Object element) {
      PathFinder.logException(this, "Immutable");
   }
}
