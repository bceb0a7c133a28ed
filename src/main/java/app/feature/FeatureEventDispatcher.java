/*
 * The FeatureEvent counterpart of the change bus: dispatch casts to FeatureEventListener and
 * FeatureEvent, so other types raise ClassCastException.
 */
package app.feature;

import events.EventBus;
import app.pool.Resource;
import app.pool.Visitor;

public final class FeatureEventDispatcher extends EventBus {
    public static final FeatureEventDispatcher INSTANCE = new FeatureEventDispatcher();

    public FeatureEventDispatcher() {
        super(0);
    }

    @Override
    public final void dispatch(final Resource event, final Visitor listener) {
        ((FeatureEventListener) listener).onFeature((FeatureEvent) event);
    }
}
