package app.material;

import app.input4.InputToGameKeyEventAction;
import app.keys.KeyCodes;
import input.InputMappingProvider;

final public class GlossyMaterial extends InputToGameKeyEventAction
{
   public static final GlossyMaterial INSTANCE = new GlossyMaterial();
   
   /**
    * Right key code paired with the mapping read when INSTANCE is created.
    */
   public GlossyMaterial()
   {
     super(KeyCodes.DEFAULT.right,
              InputMappingProvider.instance.getMapping().mapping);
   }
}
