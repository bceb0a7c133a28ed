/*
 * Top-level listener group built with 0. Its clearAll and detach act on the group itself first,
 * then on each of the six shared sub-groups in ALL, from the last to the first.
 */
package app.events;

import app.pool.Visitor;

import input.DevicePlayerMap;

/**
 * Listener group whose updates are passed on to its six static sub-groups.
 */
public final class GroupOne extends GroupBase {

	public static final GroupOne INSTANCE = new GroupOne();

	public static final GroupBase[] ALL = new GroupBase[] {
		new GroupBase(0),new GroupBase(0),new GroupBase(0),new GroupBase(0),new GroupBase(0),new GroupBase(0)};

	public final DevicePlayerMap players = DevicePlayerMap.instance;

	public GroupOne() {
		super(0);
	}

	@Override
	public final void unused(final Visitor visitor) {
		throw null;
	}

	@Override
	public final void clearAll() {
		super.clearAll();
		GroupBase[] groups = ALL;
		int index = groups.length;
		// Pre-decrement visits indexes 5 down to 0. The do-while runs at least once, so ALL must
		// not be empty.
		do {
			groups[--index].clearAll();
		}
		while(index > 0);
	}

	@Override
	public final void detach(Visitor target) {
		super.detach(target);
		GroupBase[] groups = ALL;
		int index = groups.length;
		do {
			groups[--index].detach(target);
		}
		while(index > 0);
	}
}
