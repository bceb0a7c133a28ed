/*
 * Angle pairs a shared AngleIncrement with a degree value. Angle.of reuses or lazily creates the
 * increment in IncrementCache's array, and setStep turns a step count into degrees through
 * AngleNormalizer.
 */
package app.angle;

import text.TextBuilder;
import app.util.Texts;

public final class Angle {
	public short degrees;
	public final AngleIncrement increment;

	public Angle(final AngleIncrement increment) {
		this.increment = increment;
	}

	public static Angle of(final short angleIndex) {
		final IncrementCache cache = IncrementCache.instance;
		// increments are cached by their step less one, so steps 1 to 360 each have a slot
		final short cacheSize = (short) (angleIndex - 1);
		final AngleIncrement[] all = cache.cache;
		// angleIndex must be 1..360, since other values fall outside the 360-slot array and throw.
		AngleIncrement inc = all[cacheSize];
		if (inc == null) {
			inc = new AngleIncrement(angleIndex);
			all[cacheSize] = inc;
		}
		return new Angle(inc);
	}

	public void setStep(final int step) {
		// With step 5 and a count of 3, this gives 15 - 90 = -75, which is normalized to 285.
		final int newAngleNotNormalized = this.increment.step * step - 90;
		degrees = AngleNormalizer.instance.normalize(newAngleNotNormalized);
	}

	@Override
	public String toString()
	{
		final TextBuilder text = Texts.builder("Angle: ");
		text.appendInt(degrees);
		text.appendText(" ");
		text.appendObject(increment);
		return text.toString();
	}
}
