/*
 * Enabled no-op behaviour that differs only in reporting the pickup trigger.
 */
package app.mode;

public final class PickupBehavior extends NullBehavior
{
   public PickupBehavior()
   {
      super(true);
   }
   
   @Override
   public final Splitter getMode()
   {
      return Triggers.INSTANCE.pickup;
   }
}
