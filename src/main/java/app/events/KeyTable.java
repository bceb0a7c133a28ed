package app.events;

import input.Identifiable;


import input.NamedId;

public final class KeyTable {

	public static final KeyTable INSTANCE = new KeyTable();

	public final KeyEvent[][] table;
	/** The same table, under the name the game set-up fills it by. */
	public final KeyEvent[][] combos;

	public KeyTable() {
		final int keyCount = input.KeyTable.instance.size;
		// There are four device rows, and each row's width is fixed by input.KeyTable's size at
		// construction. Slots start as null.
		final KeyEvent[][] table = new KeyEvent[4][keyCount];
		this.table = table;
		this.combos = table;
	}

	public final KeyEvent lookup(
			final Identifiable device, final NamedId key) {
		// The device id must be 0 to 3 and keyId below the row width; unfilled slots return null.
		return table[device.getId()][key.keyId];
	}
}
