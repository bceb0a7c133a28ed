package app.material;

import app.input4.InputToGameKeyEventAction;
import app.input3.TiltInputs;
import input.InputMappingProvider;

final public class GlossyMaterial extends InputToGameKeyEventAction
{
   public static final GlossyMaterial INSTANCE = new GlossyMaterial();
   
   /**
    * Glossy key code paired with the mapping read when INSTANCE is created.
    */
   public GlossyMaterial()
   {
     super(TiltInputs.INSTANCE.right,
              InputMappingProvider.instance.getMapping().keyMapping);
   }
}
