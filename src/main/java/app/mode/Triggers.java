/*
 * Shared labelled triggers; each uses type 0, so its toString returns its label.
 */
package app.mode;

public final class Triggers 
{
   public static final Triggers INSTANCE = new Triggers();
   
   public final Splitter none = new Splitter(0,"None");
   
   public final Splitter pickup = new Splitter(0,"Pickup");
   
   public final Splitter collision = new Splitter(0,"Collision");
}
