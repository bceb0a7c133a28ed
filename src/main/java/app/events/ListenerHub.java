/*
 * Key event bus. fireEvent passes the event to each GameKeyHandler in its listeners list, from the
 * last to the first, and then hands it to the base bus. dispatchTo casts each target to
 * KeyListener, and flush empties the list before the base flush.
 */
package app.events;

import app.pool.Resource;

import app.pool.Visitor;

import app.render.RenderState;

import collections.ObjectList;

import events.EventBus;

import input.GameKeyHandler;

import logging.Logger;

public final class ListenerHub extends EventBus {

	public static final ListenerHub INSTANCE = new ListenerHub();

	public final ObjectList listeners = new ObjectList();

	public ListenerHub() {
		super(0);
	}

	@Override
	public final void fireEvent(final Resource event) {
		ObjectList listeners = this.listeners;
		int index = listeners.size;
		while(--index >= 0) {
			try {
				// Every entry must be a GameKeyHandler and the event a KeyEvent. A wrong type
				// throws ClassCastException, which the catch logs. Like any handler exception, it
				// does not stop the remaining handlers.
				final GameKeyHandler handler = (GameKeyHandler)listeners.items[index];
				handler.handleKey((KeyEvent)event);
			}
			catch (final Exception e) {
				Logger.log(new RenderState("Exception", this, "fireEvent", e));
			}
		}
		super.fireEvent(event);
	}
	
	@Override
	public final void unused(final Visitor visitor) {
		throw null;
	}

	@Override
	public final void dispatchTo(final Resource event, final Visitor target) {
		KeyListener listener = (KeyListener)target;
		listener.onKey((KeyEvent)event);
	}

	@Override
	public final void flush() {
		this.listeners.clear();
		super.flush();
	}
}
