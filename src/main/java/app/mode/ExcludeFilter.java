/*
 * Filter that matches every model except the exact node held in the inherited value.
 */
package app.mode;

import app.model.BaseModel;
import core.Filter;
import scene.entity.RenderableNode;

public final class ExcludeFilter extends Filter 
{
   public ExcludeFilter() 
   {
      super(4);
   }

   @Override
   public final boolean matches(BaseModel provided) 
   {
      return (( (RenderableNode)value) != provided);
   }
}
