/*
 * Talks to a sensor simulator over a line-based socket protocol, in which each command is a line
 * naming it followed by argument lines, and each reply is read line by line. Replies equal to
 * "throw IllegalArgumentException" or "throw IllegalStateException" are turned back into those
 * exceptions, and I/O failures end the process. App.connect() supplies the socket and streams and
 * sets connected. SensorTaskBase and the poller both lock on the registrations list; the poller
 * alone uses sensorCache and cacheRead, which have one slot per sensor bit position.
 */
package obnevio;

import android.hardware.SensorManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.ArrayList;

import app.text2.EmptyArray;
import app.util.ExceptionFormatter;

public final class SensorConnection
{

	/**
	 * Per-pass flags, one per bit position 0..4, so the poller reads each sensor from the socket
	 * at most once per pass.
	 */
	public final boolean[] cacheRead;
	/**
	 * Holds SensorRegistration entries and also serves as the lock and the wait/notify monitor for
	 * the poller.
	 */
	public final ArrayList registrations = new ArrayList();
	/**
	 * The interval in ms that SensorTaskBase registers with.
	 */
	public final int fastRateMs = 20;
	/**
	 * The longest time, in ms, that the poller sleeps in one pass.
	 */
	public final int slowRateMs = 200;

	public PrintWriter writer;
	public Socket socket;
	public BufferedReader reader;
	public final float[][] sensorCache = new float[5][];

	public boolean connected = false;
	/**
	 * Set once the poller thread starts and cleared by disconnect(), so at most one thread is
	 * started per connection.
	 */
	public boolean pollingStarted;

	public final SensorPollerThread poller = new SensorPollerThread( this );

	public SensorConnection()
	{
		cacheRead = new boolean[5];
	}

	public static void readSensor( SensorConnection connection, int sensor, float[] values )
	{

		String sensorName = null;

		// Maps a sensor bit to its simulator name; an unknown type leaves the name null and is
		// only logged.
		switch ( sensor )
		{
			case SensorManager.SENSOR_ACCELEROMETER:
				sensorName = "accelerometer";
				break;
			case SensorManager.SENSOR_MAGNETIC_FIELD:
				sensorName = "compass";
				break;
			case SensorManager.SENSOR_ORIENTATION:
				sensorName = "orientation";
				break;
			case SensorManager.SENSOR_TEMPERATURE:
				sensorName = "thermometer";
				break;
			default:
				Log.d( "SensorHardware", "readSensor: Unknown sensor type " + sensor );
		}

		try
		{
			// An unsupported sensor's IllegalArgumentException is not caught here and goes on to
			// the caller.
			connection.readSensorValues( sensorName, values );
		}
		catch ( IllegalStateException e )
		{
			Log.d( "SensorHardware", "Sensor not enabled -> enable it now" );
			try
			{
				// The sensor is enabled but not read again now, so values keeps its earlier
				// contents until the next poll.
				connection.enableSensor( sensorName );
			}
			catch ( IllegalArgumentException unsupported )
			{
				Log.d( "SensorHardware", "Sensor not supported." );
			}
		}
	}

	public final void disableSensor( final String sensor )
	{
		String fromServer = null;
		Log.i( "SensorHardware2", "disableSensor()" );
		// Sends the command and the name as two lines and then reads one reply; any reply other
		// than the error sentinel is only logged.
		writer.println( "disableSensor()" );

		Log.i( "SensorHardware2", "Send: " + sensor );
		writer.println( sensor );
		try
		{
			fromServer = reader.readLine();
			if ( fromServer.compareTo( "throw IllegalArgumentException" ) == 0 )
			{
				throw new IllegalArgumentException( "Sensor '" + sensor + "' is not supported." );
			}

			Log.i( "SensorHardware2", "Received: " + fromServer );
		}
		catch ( IOException e )
		{
			System.err.println( "Couldn't get I/O for the connection to: x.x.x.x." );
			System.exit( 1 );
		}

	}

	/**
	 * Disconnects from the sensor simulator.
	 */
	public final void disconnect()
	{
		// Does nothing when not connected, so a second call has no effect.
		if ( connected )
		{
			Log.i( "SensorHardware", "Disconnect()" );

			// Stop polling thread
			try
			{
				// Clearing the poller's thread makes isRunning() false, and the poller leaves its
				// loop the next time it checks, after any wait in progress.
				poller.setRunning( false );
				// Reset so that the first registration of a later connection starts a fresh poller
				// thread.
				pollingStarted = false;
				writer.close();
				reader.close();
				socket.close();
			}
			catch ( IOException e )
			{
				System.err.println( "Couldn't get I/O for the connection to: x.x.x.x." );
				System.exit( 1 );
			}

			connected = false;
		}
	}

	public final void enableSensor( final String sensor )
	{

		String fromServer = null;
		Log.i( "SensorHardware2", "enableSensor()" );
		writer.println( "enableSensor()" );

		Log.i( "SensorHardware2", "Send: " + sensor );
		writer.println( sensor );
		try
		{
			fromServer = reader.readLine();
			if ( fromServer.compareTo( "throw IllegalArgumentException" ) == 0 )
			{
				throw new IllegalArgumentException( "Sensor '" + sensor + "' is not supported." );
			}

			Log.i( "SensorHardware2", "Received: " + fromServer );
		}
		catch ( IOException e )
		{
			System.err.println( "Couldn't get I/O for the connection to: x.x.x.x." );
			System.exit( 1 );
		}
	}

	/**
	 * Reads the values of a sensor from the simulator.
	 *
	 * @param sensor The name of the sensor.
	 * @param sensorValues The array where to store the sensor values.
	 * @throws IllegalArgumentException If the sensor is not supported.
	 * @throws IllegalStateException If the sensor is supported but not enabled.
	 */
	public final void readSensorValues( final String sensor, float[] sensorValues )
	{
		if ( sensorValues == null )
		{
			throw new NullPointerException( "readSensor for '" + sensor + "' called with sensorValues == null." );
		}

		// One println carries both the command and the name, as two lines.
		writer.println( "readSensor()\n" + sensor );
		try
		{
			String reply = reader.readLine();

			if ( reply.compareTo( "throw IllegalArgumentException" ) == 0 )
			{
				throw new IllegalArgumentException( "Sensor '" + sensor + "' is not supported." );
			}

			if ( reply.compareTo( "throw IllegalStateException" ) == 0 )
			{
				throw new IllegalStateException( "Sensor '" + sensor + "' is currently not enabled." );
			}

			// First line of the result is the number of sensor values to be expected:
			int numberValues = Integer.parseInt( reply );

			// For example, a reply of 3 needs at least three slots, and any slots beyond the count
			// are left untouched.
			if ( sensorValues.length < numberValues )
			{
				throw new ArrayIndexOutOfBoundsException( "readSensor for '" + sensor + "' called with sensorValues having too few elements ("
						+ sensorValues.length + ") to hold the sensor values (" + numberValues + ")." );
			}

			// Read in sensor values:
			for ( int i = 0; i < numberValues; i++ )
			{
				sensorValues[ i ] = Float.valueOf( reader.readLine() ).floatValue();
			}
		}
		catch ( IOException e )
		{
			System.err.println( "Couldn't get I/O for the connection to: x.x.x.x." );
			System.exit( 1 );
		}
	}

	public final boolean updateRegistration( int sensorMask, int msInterval )
	{
		boolean ok = false;

		// Counts the four known bits to size the name array; any other bits in the mask are
		// ignored.
		int size = 0;
		if ( (sensorMask & SensorManager.SENSOR_ACCELEROMETER) != 0 ) size++;
		if ( (sensorMask & SensorManager.SENSOR_MAGNETIC_FIELD) != 0 ) size++;
		if ( (sensorMask & SensorManager.SENSOR_ORIENTATION) != 0 ) size++;
		if ( (sensorMask & SensorManager.SENSOR_TEMPERATURE) != 0 ) size++;

		final String[] sensorNames = new String[ size ];
		int next = 0;
		if ( (sensorMask & SensorManager.SENSOR_ACCELEROMETER) != 0 )
		{
			sensorNames[ next++ ] = "accelerometer";
		}
		if ( (sensorMask & SensorManager.SENSOR_MAGNETIC_FIELD) != 0 )
		{
			sensorNames[ next++ ] = "compass";
		}
		if ( (sensorMask & SensorManager.SENSOR_ORIENTATION) != 0 )
		{
			sensorNames[ next++ ] = "orientation";
		}
		if ( (sensorMask & SensorManager.SENSOR_TEMPERATURE) != 0 )
		{
			sensorNames[ next++ ] = "thermometer";
		}

		EmptyArray empty = EmptyArray.INSTANCE;
		String sensorName = "";
		for ( int j = 0; j < sensorNames.length; j++ )
		{
			try
			{
				sensorName = sensorNames[ j ];
	
				// An interval of -1 disables the sensors, and any other value enables them and
				// sets the rate in Hz using integer division. For example, 20 ms gives 50.0, 300
				// ms gives 3.0, and 0 or any negative value other than -1 gives 1000.
				if ( msInterval == -1 )
				{
					disableSensor( sensorName );
				}
				else
				{
					enableSensor( sensorName );
					float updateRateHz = msInterval > 0? ( 1000 / msInterval ) : 1000f;
					setUpdateRate( sensorName, updateRateHz );
				}
				// ok becomes true as soon as any sensor succeeds, so a mask with none of the four
				// bits returns false.
				ok = true;
			}
			catch ( IllegalArgumentException e )
			{
				Log.d( "SensorHardware", "Sensor " + sensorName + " not supported" );
			}
		}

		// Starts the poller on the first call after connecting, even when that call only disables
		// sensors.
		if ( !pollingStarted )
		{
			pollingStarted = true;

			Thread thread = new Thread( poller );
			try
			{
				// poller.thread must be set before start(), because run() stays in its loop only
				// while thread equals the running thread.
				poller.thread = thread;
			}
			catch ( Exception e )
			{
				Log.d( "SensorHardware", "Exception: " + ExceptionFormatter.format( e ) );
			}
			thread.start();
		}
		return ok;
	}

	public final void setUpdateRate( final String sensor, float updateRateHz )
	{
		String fromServer = null;
		Log.i( "SensorHardware", "setSensorUpdateRate()" );
		writer.println( "setSensorUpdateRate()" );

		Log.i( "SensorHardware", "Send: " + sensor );
		writer.println( sensor );
		try
		{
			fromServer = reader.readLine();
			if ( fromServer.compareTo( "throw IllegalArgumentException" ) == 0 )
			{
				throw new IllegalArgumentException( "Sensor '" + sensor + "' is not supported." );
			}

			Log.i( "SensorHardware", "Received: " + fromServer );

			Log.i( "SensorHardware", "Send: " + updateRateHz );
			// The rate is sent only after a non-error reply, as the float's decimal text such as
			// 50.0, and no reply to it is read.
			writer.println( updateRateHz + "" );
		}
		catch ( IOException e )
		{
			System.err.println( "Couldn't get I/O for the connection to: x.x.x.x." );
			System.exit( 1 );
		}

	}

}
