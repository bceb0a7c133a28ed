/*
 * A resource event with a payload, plus a sound queue handler and an index that the constructor
 * leaves at null and 0.
 */
package app.feature;

import app.pool.Resource;
import app.render.SoundQueue;

public final class FeatureEvent extends Resource {
    public SoundQueue handler;
    public int index;

    public FeatureEvent(final Object payload) {
        super(payload);
    }
}
