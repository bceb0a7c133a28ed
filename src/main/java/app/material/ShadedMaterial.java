package app.material;

import app.input4.InputToGameKeyEventAction;
import app.keys.KeyCodes;
import input.InputMappingProvider;

final public class ShadedMaterial extends InputToGameKeyEventAction
{
   public static final ShadedMaterial INSTANCE = new ShadedMaterial();
   
   /**
    * Binds the left key code to the mapping current when INSTANCE is built.
    */
   public ShadedMaterial()
   {
     super(KeyCodes.DEFAULT.left
     ,InputMappingProvider.instance.getMapping().mapping);
   }
}
