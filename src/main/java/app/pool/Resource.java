package app.pool;

import app.label.TextLabel;
import app.render5.RenderLayers;
import graphics.color.Color;
import ui.widget.LabelWidget;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public abstract class Resource 
{
   public Object payload;
   
   /**
    * Any count except 2 starts with the front layer as payload; 2 leaves it null.
    */
   public Resource(int items)
   {
      if(items != 2)
      {
         payload = RenderLayers.layerFront;
      }
   }
   
   public Resource(Object content)
   {
      payload = content;
   }
   
   public Resource(String name, Color front, Color back)
   {
      payload = new LabelWidget(name,front,back);
      new Vector();
   }
   
   public void setPayload(Object content)
   {
      
   }
   
   /** Updates the resource from the overlay; a resource that holds no state does nothing. */
   public void update(Object overlay)
   {
   }
   
   /** Draws the resource; a resource that is not drawn does nothing. */
   public void render(GL10 gl,  Object glView)
   {
   }

   /** Same as render. */
   public void draw(GL10 gl, Object target)
   {
      render(gl, target);
   }
   
   /**
    * Payload must be a LabelWidget, as built by the name and colors constructor, or the cast
    * throws.
    */
   public String getName()
   {
      return ((TextLabel)( (LabelWidget)payload).label).text;
   }
   
   public int getSize()
   {
      // Reports the widget width plus 4.
      return ((LabelWidget)payload).width() + 4;
   }
   
   public void release()
   {
   }
   

}
