package startup;

import app.device.FeatureList;

/**
 * A set of feature groups that answers whether a group is in it.
 */
public final class GroupSet {
    public final FeatureList groups;

    public GroupSet(FeatureList groups) {
        this.groups = groups;
    }

    public boolean contains(Object group) {
        return this.groups.contains(group);
    }
}
