/*
 * Holds one shared instance with four Factory objects, built with the arguments 16 to 19 and
 * false. Nothing in this class reads them.
 */
package app.render6;

import gesture.Factory;

public final class RenderConfig {

	public static final RenderConfig INSTANCE = new RenderConfig();

	public final Factory primary;
	public final Factory secondary;
	public final Factory tertiary;
	public final Factory quaternary;

	public RenderConfig() {
		primary = new Factory(16, false);
		secondary = new Factory(17, false);
		tertiary = new Factory(18, false);
		quaternary = new Factory(19, false);
	}
}
