/*
 * Adds nothing to Debug and exposes one shared instance.
 */
package obnevio;

import core.Debug;

public final class DefaultSensorTask extends Debug
{
	public static final DefaultSensorTask instance = new DefaultSensorTask();
}
