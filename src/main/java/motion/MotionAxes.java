/*
 * Wraps MotionEvent.getAxisValue for four axes by role. The hat getters read AXIS_Z and AXIS_RZ.
 */
package motion;

import android.view.MotionEvent;

public abstract class MotionAxes {

	public static float getRightTrigger(MotionEvent event) {
		return event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
	}

	public static float getLeftTrigger(MotionEvent event) {
		return event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
	}

	public static float getHatX(MotionEvent event) {
		return event.getAxisValue(MotionEvent.AXIS_Z);
	}

	public static float getHatY(MotionEvent event){
		return event.getAxisValue(MotionEvent.AXIS_RZ);
	}
}
