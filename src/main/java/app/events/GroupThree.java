/*
 * Listener group built with 2 that owns six shared sub-groups. clearAll and detach act on the
 * group itself first, then on every sub-group from the last to the first. pick chooses the
 * sub-group for an input device by asking DevicePlayerMap which player the device belongs to.
 */
package app.events;

import app.pool.Visitor;

import input.DevicePlayerMap;

/**
 * Listener group whose updates are passed on to its six static sub-groups,
 * one of which is picked per device.
 */
public final class GroupThree extends GroupBase {

	public static final GroupThree INSTANCE = new GroupThree();

	public static final GroupBase[] ALL = new GroupBase[] {
		new GroupBase(2),new GroupBase(2),new GroupBase(2),new GroupBase(2),new GroupBase(2),new GroupBase(2)};

	public final DevicePlayerMap players = DevicePlayerMap.instance;

	public GroupThree() {
		super(2);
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

	/**
	 * The player number is used directly as the index. A result outside 0 to 5 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final GroupBase pick(int device) {
		int player = players.getPlayerForDevice(device);
		return ALL[player];
	}
}
