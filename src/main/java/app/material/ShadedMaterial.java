package app.material;

import app.input4.InputToGameKeyEventAction;
import app.input3.TiltInputs;
import input.InputMappingProvider;

final public class ShadedMaterial extends InputToGameKeyEventAction
{
   public static final ShadedMaterial INSTANCE = new ShadedMaterial();
   
   /**
    * Binds the shaded key code to the mapping current when INSTANCE is built.
    */
   public ShadedMaterial()
   {
     super(TiltInputs.INSTANCE.left
     ,InputMappingProvider.instance.getMapping().keyMapping);
   }
}
