/*
 * Base for behaviours that test whether they accept a model and then apply to it. Each one holds a
 * single model under three names, an enabled flag, the shared mode selector and a mode label.
 */
package app.mode;

import app.model.BaseModel;

public abstract class Behavior 
{
   public final BaseModel target;
   /** The same model, under the names the collision behaviours read. */
   public final BaseModel owner;
   public final BaseModel model;
   public final ModeSelector selector = ModeSelector.INSTANCE;

   public boolean enabled = true;
   
   public Behavior(BaseModel structure, boolean active)
   {
      target = structure;
      owner = structure;
      model = structure;
      enabled = active;
   }
   
   public abstract boolean accepts(BaseModel subject);
   
   public abstract void apply(BaseModel subject);
   
   /**
    * Subclasses that do not override this report the none trigger.
    */
   public Splitter getMode()
   {
      return Triggers.INSTANCE.none;
   }
}
