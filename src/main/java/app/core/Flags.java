/*
 * Shared flag objects: DEFAULT and INSTANCE are one object, and NONE is a separate one.
 */
package app.core;

public class Flags {
	public static final Flags DEFAULT = new Flags();
	public static final Flags INSTANCE = DEFAULT;
	public static final Flags NONE = new Flags();

	public void reset() {}

	public Flags() {}

}
