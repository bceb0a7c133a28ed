package app.events;

import app.pool.Visitor;

import app.render.RenderState;

import logging.Logger;

public final class Dispatcher {

	public static final Dispatcher INSTANCE = new Dispatcher();

	public final ListenerHub hub = ListenerHub.INSTANCE;

	/** The hub's listeners, under the name the game states use. */
	public final collections.ObjectList listeners = hub.listeners;

	public final GroupThree jobs = GroupThree.INSTANCE;

	public final GroupOne group = GroupOne.INSTANCE;

	public final void addListener(final Visitor executor) {
		// A null executor throws here, before any registration happens.
		String msg = executor.toString();
		Logger.log(new RenderState(msg, this, "addListener"));

		// The listener is added to the hub, the per-device groups and the general group, in that
		// order.
		this.hub.register(executor);
		this.jobs.register(executor);
		this.group.register(executor);
	}

	/** addListener under the name the demo uses. */
	public final void add(final Visitor executor) {
		addListener(executor);
	}

	/** removeListener under the name the demo uses. */
	public final void remove(final Visitor executor) {
		removeListener(executor);
	}

	/** Hands a key release to the release buses. */
	public final void dispatch(final app.pool.Resource event) {
		this.jobs.fireEvent(event);
	}

	public final void removeListener(final Visitor executor) {
		String msg = executor.toString();
		Logger.log(new RenderState(msg, this, "removeListener"));

		this.hub.registry.remove(executor);
		this.jobs.attachAll(executor);
		this.group.attachAll(executor);
	}
}
