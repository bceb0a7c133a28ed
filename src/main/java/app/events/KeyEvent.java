package app.events;

import app.pool.Resource;

import text.TextBuilder;

import app.util.Texts;

public final class KeyEvent extends Resource {

	/**
	 * The empty event uses -1 for both keyCode and modifiers.
	 */
	public static final KeyEvent EMPTY = new KeyEvent();

	public final int keyCode;

	public final int modifiers;

	/** The game key id (modifiers) again, under the name the race code reads it by. */
	public final int code;

	@Override
	public final String toString() {
		// Only modifiers are printed, not keyCode.
		TextBuilder builder = Texts.builder("\nKey: ");
		builder.appendInt(modifiers);
		return builder.toString();
	}

	public KeyEvent(int keyCode, int modifiers) {
		super(null);
		this.keyCode = keyCode;
		this.modifiers = modifiers;
		this.code = modifiers;
	}

	/**
	 * Creates an empty event.
	 *
	 */
	public KeyEvent() {
		super(null);
		keyCode = -1;
		modifiers = -1;
		code = -1;
	}
}
