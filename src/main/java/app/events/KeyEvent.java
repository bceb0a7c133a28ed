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

	@Override
	public final String toString() {
		// Only modifiers are printed, not keyCode.
		TextBuilder builder = Texts.builder("\nKey: ");
		builder.append(modifiers);
		return builder.toString();
	}

	public KeyEvent(int keyCode, int modifiers) {
		super(null);
		this.keyCode = keyCode;
		this.modifiers = modifiers;
	}

	/**
	 * Creates an empty event.
	 *
	 */
	public KeyEvent() {
		super(null);
		keyCode = -1;
		modifiers = -1;
	}
}
