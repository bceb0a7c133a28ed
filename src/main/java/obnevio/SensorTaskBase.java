/*
 * Base for tasks that each own one sensor id. enable() registers App.instance for that sensor,
 * either with the simulator connection or with SensorManager, and shutdown() undoes it; both
 * record the result in App.instance.enabled. Readings reach onSensorChange() through App's
 * tasksById. buildOrientation() copies App's stored values for sensorId and scales the first three
 * into a PhaseTimer, which goes to the subclass's onOrientation() unless it is the default. The id
 * serves both as a sensor bit and as an array index.
 */
package obnevio;

import android.hardware.SensorManager;

import collections.ObjectList;
import config.ConfigHolder;
import core.Debug;
import logging.Logger;
import app.material.FlatMaterial;
import app.material.GlossyMaterial;
import app.material.ShadedMaterial;
import app.material.TexturedMaterial;
import app.render.RenderState;
import app.timing.PhaseTimer;

public abstract class SensorTaskBase extends Debug
{
	public final int sensorId;
	
	public final int rangeLow;
	public final int rangeHigh;
	
	public boolean highRate;
	public boolean mediumRate;
	public boolean lowRate;
	public boolean minimalRate;
	
	public SensorTaskBase( int id, int[][] ranges )
	{
		Logger.log(new RenderState("Start",this,"Constructor"));
		sensorId = id;
		// The current orientation config row picks one range, and each row needs at least three
		// entries because the trace reads index 2.
		int row = ConfigHolder.orientationConfig.current.index;
		rangeLow = ranges[ row ][ 0 ];
		rangeHigh = ranges[ row ][ 1 ];
		Debug.trace( 
			"Start: With Orientation Config Value: " + row + " values: " + 
				ranges[ row ][ 0 ] + ", " + ranges[ row ][ 1 ] + ", " + ranges[ row ][ 2 ],
				this,"Constructor"); 
	}

	@Override
	public final int getId()
	{
		return sensorId;
	}

	@Override
	public void enable()
	{
		App.instance.updateSensors();
		ObjectList names = new ObjectList();
		if ( App.instance.hasSensor( SensorManager.SENSOR_ACCELEROMETER ) )
		{
			names.add( "accelerometer" );
		}
		
		if ( App.instance.hasSensor( SensorManager.SENSOR_MAGNETIC_FIELD ) )
		{
			names.add( "compass" );
		}
		
		if ( App.instance.hasSensor( SensorManager.SENSOR_ORIENTATION ) )
		{
			names.add( "orientation" );
		}
		
		if ( App.instance.hasSensor( SensorManager.SENSOR_TEMPERATURE ) )
		{
			names.add( "thermometer" );
		}
		
		boolean ok;
		if ( App.instance.connection.connected )
		{
			final int rate = App.instance.connection.fastRateMs;
			SensorConnection conn = App.instance.connection;
			SensorRegistration reg = null;
			// All tasks share one registration per listener, found by identity. Holding the lock
			// keeps these commands from interleaving on the socket with the poller's reads, which
			// run under the same lock.
			synchronized ( conn.registrations )
			{
				for ( int i = 0, n = conn.registrations.size(); i < n; i++ )
				{
					SensorRegistration candidate = (SensorRegistration)conn.registrations.get( i );
					if ( candidate.listener == App.instance )
					{
						reg = candidate;
						break;
					}
				}
				if ( reg == null )
				{
					// Created with nextDueTime 0 and added only if the simulator accepted at least
					// one sensor; notify() wakes the poller so that it polls at once.
					reg = new SensorRegistration( App.instance, sensorId, rate );
					ok = App.instance.connection.updateRegistration( sensorId, rate );
					if ( ok )
					{
						conn.registrations.add( reg );
						conn.registrations.notify();
					}
				}
				else
				{
					ok = App.instance.connection.updateRegistration( sensorId, rate );
					if ( ok )
					{
						reg.sensorMask |= sensorId;
						// A faster rate lowers the shared interval and resets the due time, so
						// polling begins on the next pass; a slower rate never raises the
						// interval.
						if ( rate < reg.interval )
						{
							reg.interval = rate;
							reg.nextDueTime = 0;
						}
					}
				}
			}
		}
		else
		{
			ok = App.instance.sensorManager.registerListener( App.instance, sensorId, SensorManager.SENSOR_DELAY_GAME );
		}
		
		App.instance.enabled[ sensorId ] = ok;
	}
	
	public abstract void onOrientation( PhaseTimer timer );

	@Override
	public final void onSensorChange()
	{
		try
		{
			PhaseTimer timer = buildOrientation();
			// DEFAULT means there is no usable reading this time, so the subclass is not called.
			if ( timer != PhaseTimer.DEFAULT )
			{
				onOrientation( timer );
			}
		}
		catch ( Exception that )
		{
			Logger.log(new RenderState("Exception",this,"onSensorChange",that));
		}
	}

	@Override
	public void shutdown()
	{
		Logger.log(new RenderState("Start",this,"shutdown"));
		super.shutdown();
		
		if ( App.instance.connection.connected )
		{
			SensorConnection conn = App.instance.connection;
			synchronized ( conn.registrations )
			{
				SensorRegistration reg = null;
				for ( int i = 0, n = conn.registrations.size(); i < n; i++ )
				{
					SensorRegistration candidate = (SensorRegistration)conn.registrations.get( i );
					if ( candidate.listener == App.instance )
					{
						reg = candidate;
						// Disables the simulator sensor, clears this task's bit, and drops the
						// registration once no bits remain.
						App.instance.connection.updateRegistration( sensorId, -1 );
						reg.sensorMask &= ~sensorId;
						if ( reg.sensorMask == 0 )
						{
							conn.registrations.remove( i );
						}
						break;
					}
				}
			}
		}
		else
		{
			App.instance.sensorManager.unregisterListener( App.instance, sensorId );
		}
		
		App.instance.enabled[ sensorId ] = false;
		Logger.log(new RenderState("End",this,"shutdown"));
	}
	
	@Override
	public final void applyPreferences()
	{
		// Two independent choices: high wins over medium and low wins over minimal, so up to two
		// material events go out per call.
		if ( highRate )
		{
			keyHandler.handleEvent( TexturedMaterial.INSTANCE );
		}
		else if ( mediumRate )
		{
			keyHandler.handleEvent( FlatMaterial.INSTANCE );
		}
		if ( lowRate )
		{
			keyHandler.handleEvent( GlossyMaterial.INSTANCE );
		}
		else if ( minimalRate )
		{
			keyHandler.handleEvent( ShadedMaterial.INSTANCE );
		}		
	}
	
	public final PhaseTimer buildOrientation()
	{
		float[] orientation = values;
		
		int orientationSize = 0;
		// If App has no slot for sensorId, the size stays 0 and the buffer becomes empty, so every
		// later call returns DEFAULT.
		if ( App.instance.sensorValues.length > sensorId )
		{
			float[] sensorValues = App.instance.sensorValues[ sensorId ];
			orientationSize = sensorValues.length;
			// Copied only into a buffer of the reading's size; any other buffer is resized below.
			if ( orientation != null && orientation.length == orientationSize )
			{
				for ( int i = orientation.length - 1; i >= 0; i-- )
				{
					orientation[ i ] = sensorValues[ i ];
				}
			}
		}
		// A null or wrongly sized buffer is resized and the reading is dropped, so the first
		// reading after a size change yields DEFAULT and the next call copies it.
		if ( orientation == null || orientation.length != orientationSize )
		{
			Logger.log( new RenderState( "Setting Orientation Data Size: " + orientationSize, this, "getOrientation" ) );
			values = new float[ orientationSize ];
			return PhaseTimer.DEFAULT;
		}
		else if ( orientation.length >= 3 )
		{
			float pitch = orientation[ 0 ];
			float roll = orientation[ 1 ];
			float yaw = orientation[ 2 ];
			int precision = 1024;
			// Each value is scaled by 1024 and truncated toward zero: 0.5 gives 512 and -1.3 gives
			// -1331.
			int px = (int)(pitch * precision);
			int py = (int)(roll * precision);
			int pz = (int)(yaw * precision);
			
			// Every call fills the same shared instance, so a caller that keeps it will see the
			// next reading's values.
			PhaseTimer reading = PhaseTimer.SECONDARY;
			reading.x.set( px );
			reading.y.set( py );
			reading.z.set( pz );
			
			return reading;
		}
		else
		{
			return PhaseTimer.DEFAULT;
		}
	}

}
