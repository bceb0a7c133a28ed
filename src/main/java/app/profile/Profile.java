package app.profile;

import features.Feature;
import features.FeatureSet;

/**
 * The loading features, as the image loaders read them: slot is the load group, item the staged
 * start-up loading (see FeatureSet).
 */
public final class Profile {
    public static final Profile INSTANCE = new Profile();

    public final Feature slot = FeatureSet.INSTANCE.loadGroup;
    public final Feature item = FeatureSet.INSTANCE.startupLoading;

    private Profile() {
    }
}
