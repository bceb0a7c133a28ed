/*
 * Motion handler whose onMotionEvent ignores every event; subclasses override it.
 */
package app.input;

import android.view.MotionEvent;

public class MotionHandler {
	public void onMotionEvent(final MotionEvent e) { }
}
