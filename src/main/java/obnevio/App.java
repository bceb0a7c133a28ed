/*
 * Keeps the single App instance that gathers sensor readings, either from the Android
 * SensorManager or from a simulator reached over a socket, and passes each reading to the task
 * whose id equals the sensor type. connect() fills the shared SensorConnection. updateSensors()
 * rebuilds the sensor bitmask and the per-sensor value and accuracy arrays, which hasSensor() and
 * getSensorNames() then read. SensorTaskBase registers App itself as the listener, so
 * onSensorChanged() stores the values and calls the matching task through tasksById. The static
 * instance is built at class initialization, so AppHolder.instance.context must already be set
 * when App is first used.
 */
package obnevio;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import app.holder.AppHolder;
import collections.ObjectList;
import config.NetworkConfig;
import core.Debug;
import logging.Logger;
import app.render.RenderState;
import app.text2.EmptyArray;

public final class App implements SensorListener 
{
	public static final App instance = new App();

	public final SensorConnection connection = new SensorConnection();
	public final SensorManager sensorManager;
	/**
	 * Indexed by task id from 0 to 64: a task's enable() records here whether its registration
	 * succeeded, and shutdown() clears it.
	 */
	public final boolean[] enabled;
	/**
	 * Maps a sensor id to its task and is filled in the constructor from tasks, so every id must
	 * fall in 0..64.
	 */
	public final Debug[] tasksById;

	/**
	 * Indexed by the sensor type's own value, not by position, like sensorValues.
	 */
	public int[] accuracies = new int[0];
	public int sensorMask;
	public float[][] sensorValues = new float[0][0];
	public Debug[] tasks = new Debug[0];
	/**
	 * Only tickTasks() reads this flag, and while it is false no task is enabled.
	 */
	public boolean running;

	public App()
	{
		Debug.maxId = 64;
		// Sized 65 so that indices 0 through 64 fit, matching the 64 set just above.
		enabled = new boolean[65];
		tasksById = new Debug[65];
		sensorManager = (SensorManager) AppHolder.instance.context.getSystemService( Context.SENSOR_SERVICE );
		
		// If either call throws, tasks keeps its empty initial array and the loop below registers
		// nothing.
		try
		{
			Debug.initialize();
			Panel.create();
			tasks = new Debug[]
			{ 
				Panel.instance,
				Debug.shared
			};
		}
		catch ( Exception that )
		{
			Logger.log(new RenderState("Exception",this,"startInit",that));
		}
		
		for ( int i = 0, n = tasks.length; i < n; i++ )
		{
			tasksById[ tasks[ i ].getId() ] = tasks[ i ];
		}
	}
	
	public final void connect()
	{
		// Cleared first so that a failed attempt leaves no streams behind from an earlier
		// connection.
		connection.socket = null;
		connection.writer = null;
		connection.reader = null;

		Log.i( "SensorHardware", "Starting connection..." );
		String hostName = NetworkConfig.phoneAddress.value;
		String portNumber = NetworkConfig.phonePort.value;
		Log.i( "SensorHardware", "Connecting: IP: " + hostName + " Port: " + portNumber );

		Log.i( "SensorHardware", "Connecting to " + hostName + " : " + portNumber );
		
		try
		{
			connection.socket = new Socket( hostName, Integer.parseInt( portNumber ) );
			// Auto-flush on println sends each command line at once, and every request and reply
			// exchange depends on that.
			connection.writer = new PrintWriter( connection.socket.getOutputStream(), true );
			connection.reader = new BufferedReader( new InputStreamReader( connection.socket.getInputStream() ), 8192 );
		}
		catch ( UnknownHostException e )
		{
			Log.e( "SensorHardware", "Don't know about host: " + hostName + " : " + portNumber );
			// Host and timeout failures return with connected still false, so later calls take the
			// SensorManager path; any other I/O error ends the process.
			return;
		}
		catch ( SocketTimeoutException e )
		{
			Log.e( "SensorHardware", "Connection time out: " + hostName + " : " + portNumber );
			return;
		}
		catch ( IOException e )
		{
			Log.e( "SensorHardware", "Couldn't get I/O for the connection to: " + hostName + " : " + portNumber );
			Log.e( "SensorHardware", "---------------------------------------------------------------");
			Log.e( "SensorHardware", "Do you have the following permission in your manifest?");
			Log.e( "SensorHardware", "<uses-permission android:name=\"android.permission.INTERNET\"/>");
			Log.e( "SensorHardware", "---------------------------------------------------------------");
			System.exit( 1 );
		}
	
		// The simulator identifies itself with its first line
		Log.i( "SensorHardware", "Read line...");
		EmptyArray empty = EmptyArray.INSTANCE;
		String fromServer = "";
		try
		{
			fromServer = connection.reader.readLine();
		}
		catch ( IOException e )
		{
			System.err.println( "Couldn't get I/O for the connection to: x.x.x.x." );
			System.exit( 1 );
		}
		Log.i( "SensorHardware", "Received: " + fromServer );
		
		// Only this exact greeting marks the connection live; any other first line, or none,
		// disconnects.
		if ( "SensorSimulator".equals( fromServer ) )
		{
			connection.connected = true;
			Log.i( "SensorHardware", "Connected" );
		}
		else
		{
			Log.i( "SensorHardware", "Problem connecting: Wrong string sent." );
			connection.disconnect();
		}
	}

	/**
	 * Returns the names of the sensors that are available and enabled.
	 */
	public final ObjectList getSensorNames()
	{
		// Refreshes sensorMask first, so the availability test below reflects the current source.
		updateSensors();
		
		ObjectList names = new ObjectList();
		
		if ( hasSensor( SensorManager.SENSOR_ACCELEROMETER ) && enabled[ SensorManager.SENSOR_ACCELEROMETER ] )
		{
			names.add( "accelerometer" );
		}
		
		if ( hasSensor( SensorManager.SENSOR_MAGNETIC_FIELD ) && enabled[ SensorManager.SENSOR_MAGNETIC_FIELD ] )
		{
			names.add( "compass" );
		}
		
		if ( hasSensor( SensorManager.SENSOR_ORIENTATION ) && enabled[ SensorManager.SENSOR_ORIENTATION ] )
		{
			names.add( "orientation" );
		}
		
		if ( hasSensor( SensorManager.SENSOR_TEMPERATURE ) && enabled[ SensorManager.SENSOR_TEMPERATURE ] )
		{
			names.add( "thermometer" );
		}

		return names;
	}

	public final void updateSensors()
	{
		int sensors;

		// When connected, asks the simulator, which replies with a count line followed by that
		// many names, one per line.
		if ( connection.connected )
		{
			sensors = 0;

			Log.i( "SensorHardware", "getSensors" );
			Log.i( "SensorHardware", "getSupportedSensors()" );
			connection.writer.println( "getSupportedSensors()" );

			EmptyArray empty = EmptyArray.INSTANCE;
			String[] sensorNames = new String[]{ "" };

			try
			{
				String line = connection.reader.readLine();
				Log.i( "SensorHardware", "Received: " + line );

				// First line of the result is the number of sensor names to be expected:
				int count = Integer.parseInt( line );

				ArrayList received = new ArrayList();
				for ( int i = 0; i < count; i++ )
				{
					// Read in names of supported sensors:
					String name = connection.reader.readLine();
					// A closed stream ends the list early, and the names read so far still count.
					if ( name == null )
					{
						break;
					}
					received.add( name );
					Log.i( "SensorHardware", "Received: " + name );
				}
				sensorNames = (String[]) received.toArray( new String[ received.size() ] );
			}
			catch ( IOException e )
			{
				System.err.println( "Couldn't get I/O for the connection to: x.x.x.x." );
				System.exit( 1 );
			}

			Log.i( "SensorHardware", "sensornames: " + sensorNames.length);

			// Each known name sets its sensor bit and unknown names are ignored; for example,
			// accelerometer and thermometer give the OR of those two bits.
			for ( int i = 0; i < sensorNames.length; i++ )
			{
				if ( sensorNames[ i ].equals( "accelerometer" ) )
				{
					sensors |= SensorManager.SENSOR_ACCELEROMETER;
				}
				else if ( sensorNames[ i ].equals( "compass" ) )
				{
					sensors |= SensorManager.SENSOR_MAGNETIC_FIELD;
				}
				else if ( sensorNames[ i ].equals( "orientation" ) )
				{
					sensors |= SensorManager.SENSOR_ORIENTATION;
				}
				else if ( sensorNames[ i ].equals( "thermometer" ) )
				{
					sensors |= SensorManager.SENSOR_TEMPERATURE;
				}
			}

			Log.i( "SensorHardware", "sensors: " + sensors);
		}
		else
		{
			sensors = sensorManager.getSensors();
		}
				
		// The arrays are rebuilt only when the mask changes, and any old values are lost. Sizing
		// them sensorMask + 1 makes every bit in the mask a valid index, since no bit exceeds the
		// mask: mask 3 gives length 4, which covers sensors 1 and 2.
		if ( sensorMask != sensors )
		{
			Logger.log( new RenderState( "Sensors Has Changed To: " + sensors, this, "init" ) );
			
			sensorMask = sensors;
			sensorValues = new float[ sensorMask + 1 ][ 0 ];
			accuracies = new int[ sensorMask + 1 ];
		}
	}

	/**
	 * Returns true if there's a sensor of the specified type.
	 */
	public final boolean hasSensor( int type )
	{
		// True if any bit of type is present, so a type with several bits passes when only one of
		// them is available.
		return ( sensorMask & type ) != 0;
	}

	/**
	 * Enables all tasks while running.
	 */
	public final void tickTasks()
	{
		if ( running )
		{
			// The task array is fixed after construction, so each tick enables the same tasks.
			for ( int i = 0, n = tasks.length; i < n; i++ )
			{
				tasks[ i ].enable();
			}
		}
	}
	
	/**
	 * Stops all Tasks
	 */
	public final void stopTasks()
	{
		// Runs whatever the value of running, so tasks are shut down even if they were never
		// enabled.
		for ( int i = 0, n = tasks.length; i < n; i++ )
		{
			tasks[ i ].shutdown();
		}
	}
	
	/**
	 * Receives sensor accuracy changes.
	 */
	@Override
	public final void onAccuracyChanged( int sensor, int accuracy )
	{
		// sensor indexes the array sized in updateSensors(), so a type above sensorMask is out of
		// range and throws.
		accuracies[ sensor ] = accuracy;
	}

	/**
	 * Receives sensor values.
	 */
	@Override
	public final void onSensorChanged( int sensor, float[] values )
	{
		try
		{
			if ( sensorValues[ sensor ].length != values.length )
			{
				sensorValues[ sensor ] = new float[ values.length ];
			}
			for ( int i = values.length - 1; i >= 0; i-- )
			{
				sensorValues[ sensor ][ i ] = values[ i ];
			}
			// Dispatches to the task whose id equals the sensor type; a missing task or a bad
			// index lands in the catch below and is only logged.
			tasksById[ sensor ].onSensorChange();
		}
		catch ( Exception that )
		{
			Logger.log(new RenderState("Exception",this,"onSensorChanged",that));
		}
	}

}
