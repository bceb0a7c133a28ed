package app.material;

import app.input4.InputToGameKeyEventAction;
import app.keys.KeyCodes;
import input.InputMappingProvider;

final public class FlatMaterial extends InputToGameKeyEventAction
{
   public static final FlatMaterial INSTANCE = new FlatMaterial();
   
   /**
    * Uses the back key code and the mapping present at class initialisation.
    */
   public FlatMaterial()
   {
     super(KeyCodes.DEFAULT.back,InputMappingProvider.instance.getMapping().mapping);
   }
}
