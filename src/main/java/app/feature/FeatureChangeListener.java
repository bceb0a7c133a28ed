/*
 * A visitor that FeatureChangeDispatcher calls once per feature change event.
 */
package app.feature;

import app.pool.Visitor;

public interface FeatureChangeListener extends Visitor {
    public void onFeatureChanged(FeatureChangeEvent event);
}
