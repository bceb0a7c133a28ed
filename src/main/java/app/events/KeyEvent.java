package app.events;

import app.pool.Resource;

import text.TextBuilder;

import app.util.Texts;

public final class KeyEvent extends Resource {

	/**
	 * The empty event uses -1 for both row and keyId.
	 */
	public static final KeyEvent EMPTY = new KeyEvent();

	public final int row;

	public final int keyId;

	/** The game key id again, under the name the race code reads it by. */
	public final int code;

	@Override
	public final String toString() {
		// Only keyId is printed, not row.
		TextBuilder builder = Texts.builder("\nKey: ");
		builder.appendInt(keyId);
		return builder.toString();
	}

	public KeyEvent(int row, int keyId) {
		super(null);
		this.row = row;
		this.keyId = keyId;
		this.code = keyId;
	}

	/**
	 * Creates an empty event.
	 *
	 */
	public KeyEvent() {
		super(null);
		row = -1;
		keyId = -1;
		code = -1;
	}
}
