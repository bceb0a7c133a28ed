/*
 * Holds a shared behaviour with no model that starts disabled.
 */
package app.mode;

public abstract class Behaviors 
{
   //All Disabled
   public static final NullBehavior DISABLED = new NullBehavior(false);
}
