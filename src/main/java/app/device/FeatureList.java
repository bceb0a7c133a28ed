package app.device;

import collections.ObjectList;

/**
 * A list of features or capabilities that answers whether one is in it.
 */
public final class FeatureList extends ObjectList {

    public boolean supports(Object feature) {
        return this.contains(feature);
    }
}
