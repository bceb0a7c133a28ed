package app.tracking;

import events.EventBus;
import app.pool.Resource;
import app.pool.Visitor;
import app.strings.Texts;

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
      // The visitor goes to Texts before the resource is cast; a resource that is not a
      // TrackingEvent throws ClassCastException.
      Texts.accept(visitor);
      
      TrackingEvent event = (TrackingEvent)resource;
      visitor.visit(event);
   }
}
