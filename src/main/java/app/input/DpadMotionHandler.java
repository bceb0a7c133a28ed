/*
 * Turns each motion event's x and y signs into direction presses sent to one completion
 * dispatcher, and logs any failure instead of throwing it.
 */
package app.input;

import android.view.MotionEvent;
import app.direction.DownDirection;
import app.direction.LeftDirection;
import app.direction.RightDirection;
import app.direction.UpDirection;
import app.input4.GestureCompleteDispatcher;
import logging.Logger;
import app.render.RenderState;

public final class DpadMotionHandler extends MotionHandler {
	public final static DpadMotionHandler instance = new DpadMotionHandler();
	public final GestureCompleteDispatcher dpad
			= new GestureCompleteDispatcher(1);

	@Override
	public void onMotionEvent(final MotionEvent e) {
		try {
			final float x = e.getX();
			final float y = e.getY();

			// Each axis is checked on its own, so one event can press two directions. For example,
			// x=-0.5 and y=0.3 send Left and then Down, while a zero axis sends nothing.
			if (x < 0.0f) dpad.handle(LeftDirection.instance);
			else if (x > 0.0f) dpad.handle(RightDirection.instance);
			if (y < 0.0f) dpad.handle(UpDirection.instance);
			else if (y > 0.0f) dpad.handle(DownDirection.instance);
		} catch (final Exception err) {
			Logger.w(new RenderState("Exception", this, "process", err));
		}
	}
}
