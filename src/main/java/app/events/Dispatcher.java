package app.events;

import app.pool.Visitor;

import app.render.RenderState;

import logging.Logger;

public final class Dispatcher {

	public static final Dispatcher INSTANCE = new Dispatcher();

	public final ListenerHub hub = ListenerHub.INSTANCE;

	public final GroupThree jobs = GroupThree.INSTANCE;

	public final GroupOne group = GroupOne.INSTANCE;

	public final void addListener(final Visitor executor) {
		// A null executor throws here, before any registration happens.
		String msg = executor.toString();
		Logger.log(new RenderState(msg, this, "addListener"));

		// The listener is added to the hub, the per-device groups and the general group, in that
		// order.
		this.hub.addListener(executor);
		this.jobs.addListener(executor);
		this.group.addListener(executor);
	}

	public final void removeListener(final Visitor executor) {
		String msg = executor.toString();
		Logger.log(new RenderState(msg, this, "removeListener"));

		this.hub.removeListener(executor);
		this.jobs.removeListener(executor);
		this.group.removeListener(executor);
	}
}
