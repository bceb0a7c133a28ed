package app.input3;

import obnevio.App;

/**
 * AppTiltTask extends TiltTask and connects the sensor app while enabled.
 * It disconnects again on shutdown.
 */
public final class AppTiltTask extends TiltTask {

	/**
	 * Connects the sensor app if needed and enables the TiltTask.
	 *
	 */
	@Override
	public final void enable() {
		// Connect if we aren't connected
		if (!App.instance.connection.connected) {
			// The check keeps a second connect from being issued while a connection is open.
			App.instance.connect();
		}
		// The connection is made before the task is enabled.
		super.enable();
	}

	/**
	 * Shuts the TiltTask down and disconnects the sensor app.
	 *
	 */
	@Override
	public final void shutdown() {
		// The task stops before the connection is closed, the reverse of enable.
		super.shutdown();
		if(App.instance.connection.connected){
			App.instance.connection.disconnect();
		}
	}
}
