/*
 * Fixed-size object queue with a circular cursor over its buffer. The sized constructor leaves
 * every slot null, while the default one makes 40 slots that each hold a new lock.
 */
package app.pool;

import geometry.Lock;
import collections.CircularIndex;
import pool.ObjectQueue;

public final class ObjectPool extends ObjectQueue
{
   public ObjectPool(int size)
   {
      buffer =  new Object[size];
      cursor = new CircularIndex(size);
   }
   
   public ObjectPool()
   {      
      final int size = 40;
      
      cursor = new CircularIndex(size);
      
      final Object[] content = new Object[size];
      buffer =  content;
      
      for(int i=content.length-1; i>=0; i--)
      {
         content[i] = new Lock();
      }
   }
}
