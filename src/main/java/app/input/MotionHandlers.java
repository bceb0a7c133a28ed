/*
 * Holds one shared plain MotionHandler that ignores every event it receives.
 */
package app.input;

public abstract class MotionHandlers extends MotionHandler {
	public static final MotionHandler defaultHandler = new MotionHandler();
}
