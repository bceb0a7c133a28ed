/*
 * Behaviour with no model that never accepts a subject and does nothing when applied; only its
 * enabled flag varies.
 */
package app.mode;

import app.model.BaseModel;

public class NullBehavior extends Behavior 
{
   @Override
   public final void apply(BaseModel subject) 
   {
      //Does nothing
   }

   @Override
   public final boolean accepts(BaseModel subject) 
   {
      return false;
   }

   public NullBehavior(boolean enabled) 
   {
      super(null,enabled);
   }

}
