package app.material;

import app.input4.InputToGameKeyEventAction;
import app.keys.KeyCodes;
import input.InputMappingProvider;

final public class TexturedMaterial extends InputToGameKeyEventAction
{
   public static final TexturedMaterial INSTANCE = new TexturedMaterial();
   
   /**
    * Binds the forward key code once, with the mapping available at startup.
    */
   public TexturedMaterial()
   {
     super(KeyCodes.DEFAULT.forward
     ,InputMappingProvider.instance.getMapping().mapping);
   }
}
