/*
 * Rectangle overlap test that serves as the path finder's move check, chosen by kind. Kind 0 tests
 * only the x/y boxes, and any other kind also tests depth. Its update, render, reset and dispose
 * hooks do nothing.
 */
package app.mode;

import app.racetrack.PathFinder;
import scene.entity.RenderableNode;

public final class OverlapChecker extends PathFinder
{
   public final int kind;
      
   public OverlapChecker(int type)
   {
      super((byte) 0);
      kind = type;
   }
   
   @Override
   public final boolean canMove(RenderableNode subject, RenderableNode target) 
   {
      switch(kind)
      {
         //Simplified 2D Check
         case 0:
         {
            // The comparisons are strict, so boxes that only touch count as no overlap: a subject
            // at x 0 with width 10 and a target at x 10 give 10 < 10, which is false.
            return 
            (
               //Boundaries Check    
               target.x < (subject.x + subject.width) && target.y < (subject.y + subject.height) && (target.x + target.width) > subject.x && (target.y + target.height) > subject.y 
            );
         }
         
         default:
         {
            // The depth part holds only when the two z values are equal; for example, subject z 3
            // passes with target z 3 but fails with target z 4.
            return 
            (
               //Boundaries Check    
               target.x < (subject.x + subject.width) && target.y < (subject.y + subject.height) && (target.x + target.width) > subject.x && (target.y + target.height) > subject.y
               &&
               //Depth Check
               (target.z >= subject.z && (target.z <= (subject.z)))
            );
         }
      }
   }

   /**
    * The overlap test keeps no state, so there is nothing to update, render, reset or dispose.
    */
   @Override
   public final void update()
   {
   }

   @Override
   public final void render()
   {
   }

   @Override
   public final void reset()
   {
   }

   @Override
   public final void dispose()
   {
   }
}
