/*
 * A visitor that FeatureEventDispatcher calls through onFeature for each FeatureEvent.
 */
package app.feature;

import app.pool.Visitor;

public interface FeatureEventListener extends Visitor {
    public void onFeature(FeatureEvent event);
}
