package app.tracking;

import events.EventBus;
import app.pool.Resource;
import app.pool.Visitor;

public final class TrackingLayer extends EventBus
{
   public static final TrackingLayer INSTANCE = new TrackingLayer();
   
   public TrackingLayer()
   {
      super(0);
   }
   
   @Override
   public final void dispatch(Resource resource, Visitor visitor)
   {
      // The visitor is checked before the resource is cast; a resource that is not a
      // TrackingEvent throws ClassCastException.
      visitor.getClass();
      
      TrackingEvent event = (TrackingEvent)resource;
      visitor.visit(event);
   }
}
