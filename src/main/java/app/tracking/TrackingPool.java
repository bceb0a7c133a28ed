/*
 * Shared pool of 20 slots that start null. refill rewinds the cursor to 0 and puts a new tracking
 * event in every slot.
 */
package app.tracking;

import app.pool.ObjectPool;
import collections.CircularIndex;

public final class TrackingPool
{
   public static final TrackingPool INSTANCE = new TrackingPool();
   
   public final ObjectPool pool;
   
   public TrackingPool()
   {
      pool = new ObjectPool(20);
   }
    
   public final void refill()
   {
      ((CircularIndex)pool.cursor).setIndex(0);

      for(int i=0; i < ((CircularIndex)pool.cursor).size; i++)
      {
         ((Object[])pool.buffer)[i] = new TrackingEvent();
      }
   }
}
