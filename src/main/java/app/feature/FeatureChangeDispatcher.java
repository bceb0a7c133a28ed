/*
 * An event bus whose dispatch casts each listener to FeatureChangeListener and each event to
 * FeatureChangeEvent. Any other type fails with ClassCastException.
 */
package app.feature;

import events.EventBus;
import app.pool.Resource;
import app.pool.Visitor;

public final class FeatureChangeDispatcher extends EventBus {
    public static final FeatureChangeDispatcher INSTANCE = new FeatureChangeDispatcher();

    public FeatureChangeDispatcher() {
        super(0);
    }

    @Override
    public final void dispatch(final Resource event, final Visitor listener) {
        ((FeatureChangeListener) listener).onFeatureChanged((FeatureChangeEvent) event);
    }
}
