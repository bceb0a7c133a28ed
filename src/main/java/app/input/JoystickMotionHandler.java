/*
 * Handles joystick motion events, and on each one switches the game to analog control before
 * forwarding the event to the joystick handler. It installs the joystick handler as the
 * controller's analog processor and sets the shared analog flag. On the first switch only, it
 * turns on the alternate control scheme and re-registers handlers on any LevelWorld among the
 * in-game inputs. It then registers the analog listener, posts an "Analog Controls Enabled"
 * analytics event, and forwards the event.
 */
package app.input;

import android.view.MotionEvent;
import notification.AnalyticsEvent;
import notification.EventBusHolder;
import app.analog.AnalogRegistry;
import app.constants.BoolConstants;
import app.controller.AnalogController;
import app.compat.SdkVersion;
import logging.Logger;
import app.render.RenderState;
import app.timing.IntegerCache;
import graphics.color.Colors;
import input.ErrorSource;
import motion.JoystickHandler;
import prefs.Controls;
import app.demo.InGameInputs;
import app.race.LevelWorld;
import collections.ObjectList;

public final class JoystickMotionHandler extends BaseMotionHandler {
	public final AnalogController controller;

	public JoystickMotionHandler(final AnalogController controller) {
		this.controller = controller;
	}
	
	// Switches the controller to analog input once a joystick event arrives
	private void process(final MotionEvent e) {
		try {
			// Events that are not from a joystick are dropped, and none of the setup below runs
			// for them.
			if (!JoystickHandler.instance.isJoystick(e)) return;

			Logger.w(new RenderState("Source was a Joystick", this, "process"));

			final ErrorSource errorSource = ErrorSource.instance;
			// The SDK check only logs a warning. The code goes on with the same steps whatever the
			// SDK version is.
			if (SdkVersion.instance.sdkVersion <= 12) Logger.w(new RenderState("This should not happen", errorSource, "getInstance()"));
			controller.setAnalogEventProcessor(JoystickHandler.instance);
			AnalogState.instance.analogEnabled = true;
			// From now on a stick drives the car: the race being played takes the analog scheme.
			if (!Controls.instance.alternate) {
				Controls.instance.alternate = true;
				final ObjectList inputs = InGameInputs.INSTANCE.inputs;
				for (int index = inputs.size - 1; index >= 0; index--) {
					if (inputs.items[index] instanceof LevelWorld) {
						((LevelWorld) inputs.items[index]).registerHandlers();
					}
				}
			}
			// This registration, and the event posted below, happen on every joystick event, not
			// only the first one.
			AnalogRegistry.instance.register(AnalogState.instance.listener);

			final AnalyticsEvent event = new AnalyticsEvent(
					this,
					"",
					IntegerCache.INSTANCE.getBoxed(3),
					Colors.INSTANCE.red,
					BoolConstants.instance.FALSE
			);
			event.message = "Analog Controls Enabled";
			EventBusHolder.eventBus.post(event);

			if (SdkVersion.instance.sdkVersion <= 12) Logger.w(new RenderState("This should not happen", errorSource, "getInstance()"));
			// The analog processor is installed before this point, so the event passed on here is
			// already handled under the analog scheme.
			JoystickHandler.instance.onMotionEvent(e);
		} catch (final Exception err) {
		    // A failure anywhere in the setup is logged, and the event is not passed on any
		    // further.
		    Logger.w(new RenderState("Exception", this, "process", err));
		}
	}

	@Override
	public void onMotionEvent(final MotionEvent e) {
		process(e);
	}
}
