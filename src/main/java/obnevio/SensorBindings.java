/*
 * Holds an event array, exposed as both sensors and handlers, and six key events looked up from
 * KeyTable for this object.
 */
package obnevio;

import logging.Logger;
import app.events.KeyEvent;
import app.events.KeyTable;
import input.Event;
import input.Identifiable;
import input.Keys;
import app.render.RenderState;

public final class SensorBindings implements Identifiable
{
	public KeyEvent primary;
	public KeyEvent secondary;
	public KeyEvent tertiary;
	public KeyEvent quaternary;
	public KeyEvent quinary;
	public KeyEvent senary;
	
	public final Event[] sensors;
	
	public SensorBindings( Event[] sensors )
	{
		final Keys keys = Keys.instance;
		this.sensors = sensors;
		this.handlers = sensors;
		// If a lookup fails, the exception is logged and that binding and every later one stay
		// null.
		try
		{
			primary = KeyTable.INSTANCE.lookup( this, keys.primaryKey );
			secondary = KeyTable.INSTANCE.lookup( this, keys.secondaryKey );
			tertiary = KeyTable.INSTANCE.lookup( this, keys.tertiaryKey );
			quaternary = KeyTable.INSTANCE.lookup( this, keys.quaternaryKey );
			quinary = KeyTable.INSTANCE.lookup( this, keys.quinaryKey );
			senary = KeyTable.INSTANCE.lookup( this, keys.senaryKey );
		}
		catch ( Exception that )
		{
			Logger.log(new RenderState("Exception",this,"Constructor",that));
		}	
	}

	@Override
	public final int getId()
	{
		// Every instance returns id 0, so instances cannot be told apart by id.
		return 0;
	}


	/** The sensors again, under the name the racers read: the racer's handler table. */
	public final Event[] handlers;
}
