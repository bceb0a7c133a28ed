package app.events;

import app.pool.Visitor;

import input.DevicePlayerMap;

/**
 * Listener group with six static sub-groups.
 */
public final class GroupTwo extends GroupBase {

	public static final GroupTwo INSTANCE = new GroupTwo();

	/**
	 * clearAll and detach are not overridden here, so these sub-groups are not reached through
	 * GroupTwo.
	 */
	public static final GroupBase[] ALL = new GroupBase[] {
		new GroupBase(1),new GroupBase(1),new GroupBase(1),new GroupBase(1),new GroupBase(1),new GroupBase(1)};

	public final DevicePlayerMap players = DevicePlayerMap.instance;

	public GroupTwo() {
		super(1);
	}

	@Override
	public final void unused(final Visitor visitor) {
		// Always throws a NullPointerException.
		throw null;
	}
}
