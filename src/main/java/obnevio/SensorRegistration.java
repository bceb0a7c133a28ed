/*
 * Holds one listener's sensor bitmask, its interval in ms and its next due uptime; a due time of 0
 * means due at once.
 */
package obnevio;

import android.hardware.SensorListener;

public final class SensorRegistration
{
	public final SensorListener listener;
	public int sensorMask;
	public int interval;
	public long nextDueTime;

	public SensorRegistration( SensorListener listener, int sensorMask, int interval )
	{
		this.listener = listener;
		this.sensorMask = sensorMask;
		this.interval = interval;
		nextDueTime = 0;
	}
}
