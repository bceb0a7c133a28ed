/*
 * Tracking resource whose payload is the shared tracking layer. Its update and render do nothing,
 * and toString gives a heading line followed by the payload.
 */
package app.tracking;

import text.TextBuilder;
import app.pool.Resource;

import javax.microedition.khronos.opengles.GL10;

public final class TrackingEvent extends Resource
{
   public TrackingEvent()
   {
      super(TrackingLayer.INSTANCE);
   }
   
   @Override
   public void update(Object overlay)
   {
   }
   
   @Override
   public void render(GL10 gl, Object glView)
   {
   }
   
   @Override
   public final String toString()
   {
      final TextBuilder builder = new TextBuilder();
      builder.append("TrackingEvent: \n");
      builder.append("LayerInterface: ");
      builder.append(this.payload);
      return builder.toString();
   }
}
