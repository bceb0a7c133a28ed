/*
 * Holds a step and AngleTable's 180, 270 and 90 degree frame indices divided by that step, each
 * boxed through IntegerCache.
 */
package app.angle;

import text.TextBuilder;
import app.util.Texts;
import app.timing.IntegerCache;

public final class AngleIncrement {
	public final short step;
	public final Integer ratio180, ratio0, ratio270, ratio90;

	public AngleIncrement(final short step) {
		this.step = step;
		final AngleTable table = AngleTable.instance;
		final IntegerCache cache = IntegerCache.INSTANCE;
		// Integer division truncates, so step 7 gives 25, 38 and 12, and a step of 0 would throw.
		ratio180 = cache.getBoxed(table.deg180.index / step);
		// ratio0 is frame 0's index and is not divided by step.
		ratio0 = cache.getBoxed(table.deg0.index);
		ratio270 = cache.getBoxed(table.deg270.index / step);
		ratio90 = cache.getBoxed(table.deg90.index / step);
	}

	@Override
	public String toString() {
		final TextBuilder text = Texts.builder("Inc: ");
		text.appendInt(step);
		return text.toString();
	}
}
