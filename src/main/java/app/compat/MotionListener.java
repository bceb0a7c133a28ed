/*
 * Callback for generic motion events; the result tells whether the event was handled.
 */
package app.compat;

import android.view.MotionEvent;

public interface MotionListener {
   public boolean onGenericMotionEvent(MotionEvent motionEvent);
}
