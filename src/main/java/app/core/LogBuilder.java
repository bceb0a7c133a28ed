/*
 * Shared log text holder. Its toString joins the inherited string and then the contents of the
 * builder, in that order.
 */
package app.core;

import text.TextBuilder;

public final class LogBuilder extends CoreBase {

	public static final LogBuilder INSTANCE = new LogBuilder();

	public final TextBuilder builder = new TextBuilder();

	@Override
	public final String toString() {
		TextBuilder tmpBuilder = new TextBuilder();
		tmpBuilder.append(super.toString());
		tmpBuilder.append(builder.toString());
		return tmpBuilder.toString();
	}
}
