package app.events;

import app.pool.Visitor;

import app.render.RenderState;

import logging.Logger;

public final class Dispatcher {

	public static final Dispatcher INSTANCE = new Dispatcher();

	public final ListenerHub hub = ListenerHub.INSTANCE;

	/** The hub's listeners, under the name the game states use. */
	public final collections.ObjectList listeners = hub.listeners;

	public final GroupThree releaseGroup = GroupThree.INSTANCE;

	public final GroupOne pressGroup = GroupOne.INSTANCE;

	public final void addListener(final Visitor listener) {
		// A null listener throws here, before any registration happens.
		String msg = listener.toString();
		Logger.log(new RenderState(msg, this, "addListener"));

		// The listener is added to the hub, the per-device groups and the general group, in that
		// order.
		this.hub.register(listener);
		this.releaseGroup.register(listener);
		this.pressGroup.register(listener);
	}

	/** addListener under the name the demo uses. */
	public final void add(final Visitor listener) {
		addListener(listener);
	}

	/** removeListener under the name the demo uses. */
	public final void remove(final Visitor listener) {
		removeListener(listener);
	}

	/** Hands a key release to the release buses. */
	public final void dispatch(final app.pool.Resource event) {
		this.releaseGroup.fireEvent(event);
	}

	public final void removeListener(final Visitor listener) {
		String msg = listener.toString();
		Logger.log(new RenderState(msg, this, "removeListener"));

		this.hub.registry.remove(listener);
		this.releaseGroup.detach(listener);
		this.pressGroup.detach(listener);
	}
}
