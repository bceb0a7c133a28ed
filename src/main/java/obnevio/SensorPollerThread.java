/*
 * Runs on its own thread, polls the simulator for every registration that is due, and hands the
 * readings to each registration's listener. It shares the registrations list, sensorCache and
 * cacheRead with SensorConnection, and it holds the list's lock for a whole pass, including the
 * socket reads.
 */
package obnevio;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;

import hooks.Hook;
import app.util.ExceptionFormatter;

public final class SensorPollerThread implements Hook
{
	public final SensorConnection connection;
	public Thread thread;

	public boolean running;
	public Thread runningThread;

	public SensorPollerThread( SensorConnection connection )
	{
		this.connection = connection;
	}

	public final synchronized boolean isRunning()
	{
		// Both conditions are needed: setRunning(false) clears thread, and a poller whose thread
		// field now names a different thread also stops.
		return thread == runningThread && running;
	}

	@Override
	public final synchronized void setRunning( boolean running )
	{
		this.running = running;
		if ( !running )
		{
			thread = null;
		}
	}

	@Override
	public final void run()
	{
		Log.i( "SensorHardware", "run" );
		running = true;
		runningThread = Thread.currentThread();
		while ( isRunning() )
		{
			long now = SystemClock.uptimeMillis();
			// next starts at the slow-rate limit and is lowered to the earliest due registration,
			// which bounds the sleep.
			long next = now + connection.slowRateMs;

			// Reset the per-pass read flags and make sure every cache exists
			for ( int i = 0; i < 5; i++ )
			{
				connection.cacheRead[i] = false;
				if ( connection.sensorCache[i] == null )
				{
					Log.d( "SensorHardware", "Create cache for sensor " + i );
					// Each cache holds three floats, so a reading that reports more fails the
					// length check in readSensorValues and is logged below.
					connection.sensorCache[i] = new float[3];
				}
			}

			final ArrayList registrations = connection.registrations;
			synchronized ( registrations )
			{
				for ( int j = 0, n = connection.registrations.size(); j < n; j++ )
				{
					SensorRegistration reg = (SensorRegistration)connection.registrations.get( j );
					if ( now >= reg.nextDueTime )
					{
					
						// This sensor registration is due. Call listeners
	
						for ( int sensor = 1, i = 0; i < 5; i++, sensor <<= 1 )
						{
							if ( (reg.sensorMask & sensor) != 0 )
							{
								if ( !connection.cacheRead[i] )
								{
									try
									{
										SensorConnection.readSensor( connection, sensor, connection.sensorCache[i] );
									}
									catch ( Exception that )
									{
										Log.i( "SensorHardware", "run- readSensor: " + ExceptionFormatter.format( that ) );
									}
									// Marked as read even after a failure, so the listener still
									// receives the cache with its previous values.
									connection.cacheRead[i] = true;
								}
								reg.listener.onSensorChanged( sensor, connection.sensorCache[i] );
							}
						}
	
						reg.nextDueTime += reg.interval;
						// Catches up by one interval, and if that is still in the past, snaps to
						// now instead of firing repeatedly: with interval 20, due 100 and now 150,
						// the due time becomes 120 and then 150.
						if ( reg.nextDueTime < now )
						{
							reg.nextDueTime = now;
						}
					}
	
					// Track the earliest due time
					if ( reg.nextDueTime < next )
					{
						next = reg.nextDueTime;
					}
				}
	
				// Sleep until the earliest due registration; a new registration notifies the list
				// and wakes the poller at once.
				long delay = next - SystemClock.uptimeMillis();
				if ( delay > 0 )
				{
					try
					{
						// wait() releases the lock, which lets enable() and shutdown() change the
						// list in the meantime.
						registrations.wait( delay );
					}
					catch ( InterruptedException that )
					{
						Log.i( "SensorHardware", "run- wait: " + ExceptionFormatter.formatStackTrace( that ) );
					}
				}
			}
		}
	}

}
