/*
 * Turns Android motion events into pointer calls on one shared touch tracker. Each event's
 * position is truncated to whole pixels, and its action picks a move, down or up call tagged with
 * the device id. Any exception thrown while handling an event is logged rather than passed on.
 */
package app.input2;

import android.view.MotionEvent;

import logging.Logger;
import app.input.BaseMotionHandler;
import app.render.RenderState;

//Processes input motion events
public final class InputHandler extends BaseMotionHandler
{
   public static final InputHandler INSTANCE = new InputHandler();

   public final input.events.InputHandler touchTracker = new input.events.InputHandler();
   
   @Override
   public final void onMotionEvent(MotionEvent event)
   {
      try
      {
         final int x = (int)event.getX();
         final int y = (int)event.getY();
         // getAction can carry a pointer index for secondary pointers, so those events and any
         // other actions match no case and are ignored.
         switch(event.getAction())
         {
            case MotionEvent.ACTION_MOVE:
            {
               touchTracker.onPointerMove(x,y,event.getDeviceId());   
            }
            break;
            
            case android.view.MotionEvent.ACTION_DOWN:
            {
               touchTracker.onPointerDown(x,y,event.getDeviceId());
            }
            break;
            
            case android.view.MotionEvent.ACTION_CANCEL:
            // A cancelled gesture is reported to the tracker the same way as a lifted pointer.
            case android.view.MotionEvent.ACTION_UP:
            {
               touchTracker.onPointerUp(x,y,event.getDeviceId());
            }
            break;
         }
      }
      catch(Exception exception)
      {
         Logger.error(new RenderState("Exception", this, "process", exception));   
      }
   }
}
