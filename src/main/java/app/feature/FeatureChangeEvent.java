/*
 * Carries a changed feature as its payload, plus a name that the handler writes into its log line.
 */
package app.feature;

import app.pool.Resource;

public final class FeatureChangeEvent extends Resource {
    public final String name;

    public FeatureChangeEvent(final Object payload, final String name) {
        super(payload);
        this.name = name;
    }
}
