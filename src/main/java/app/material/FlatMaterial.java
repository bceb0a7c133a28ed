package app.material;

import app.input4.InputToGameKeyEventAction;
import app.input3.TiltInputs;
import input.InputMappingProvider;

final public class FlatMaterial extends InputToGameKeyEventAction
{
   public static final FlatMaterial INSTANCE = new FlatMaterial();
   
   /**
    * Uses the flat key code and the mapping present at class initialisation.
    */
   public FlatMaterial()
   {
     super(TiltInputs.INSTANCE.back,InputMappingProvider.instance.getMapping().keyMapping);
   }
}
