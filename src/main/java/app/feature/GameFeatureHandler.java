/*
 * Collects changed features in a list. Each change event appends its payload to pending and sets
 * enabled back to true. isChanged reports whether a feature is pending and also logs whether the
 * device registry holds it. markChanged removes the feature again. pending and features are the
 * same list object, so additions or removals through either name show in both.
 */
package app.feature;

import text.TextBuilder;
import app.device.Device;
import features.Feature;
import logging.Logger;
import app.pool.Resource;
import app.racetrack.PathFinder;
import app.render.RenderState;
import app.util.Texts;

import collections.ObjectList;

public abstract class GameFeatureHandler implements FeatureChangeListener {
    public final ObjectList pending;
    /** The same queue, under the name the start-up reads it by. */
    public final ObjectList features;
    public boolean enabled;

    public GameFeatureHandler() {
        this.pending = new ObjectList();
        this.features = this.pending;
        this.enabled = true;
    }

    @Override
    public final void onFeatureChanged(final FeatureChangeEvent event) {
        TextBuilder sb = Texts.start("Game Feature Changed: ");
        sb.append(event.name);
        String msg = sb.toString();
        RenderState state = new RenderState(msg, this, "onGameFeatureChange");
        Logger.log(state);
        // The payload is added whether or not it is already pending, and enabled is set to true
        // even if it was false.
        this.pending.add(event.payload);
        this.enabled = true;
    }

    public final boolean isChanged(final Feature feature) {
        ObjectList pending = this.pending;
        boolean changed = pending.contains(feature);
        StringBuilder sb = new StringBuilder();
        sb.append("GameFeature: ");
        sb.append(feature);
        sb.append(" isFeature: ");
        // This lookup only feeds the log message and does not change the result.
        boolean isFeature = Device.INSTANCE.registry.contains(feature);
        sb.append(isFeature);
        sb.append(" isChanged: ");
        sb.append(changed);
        String msg = sb.toString();
        RenderState state = new RenderState(msg, this, "isChanged");
        Logger.log(state);
        return changed;
    }

    public final void markChanged(final Feature feature) {
        this.pending.remove(feature);
    }

    @Override
    public final void visit(final Resource resource) {
        // Visiting only logs, so changes reach this handler only through onFeatureChanged.
        PathFinder.logException(this, "Not Implemented");
    }
}
