/*
 * Base for motion handlers that each own a gesture processor and register it with the shared
 * dispatcher when constructed.
 */
package app.input;

import app.queue.Settings;
import gesture.Factory;
import gesture.GestureDispatcher;
import gesture.GestureHandler;

public abstract class BaseMotionHandler extends MotionHandler {
	/**
	 * The factory is chosen once, when the handler is built, from the analog setting at that
	 * moment: Factory(1) if it is on, Factory(0) if not. Changing the setting later does not
	 * affect handlers that already exist.
	 */
	public final GestureHandler processor = new GestureHandler(
			!Settings.analog.analogEnabled ?
					new Factory(0) : new Factory(1));

	public BaseMotionHandler() {
		// Field initializers run before the constructor body, so processor is already built when
		// it is registered here.
		GestureDispatcher.INSTANCE.register(processor);
	}
}
