package sound;

import features.FeatureSet;

/**
 * The entries the display can be activated with: LAUNCHER when the game was started from the
 * launcher.
 */
public final class ActivityTable {
    public static final Object LAUNCHER = FeatureSet.INSTANCE.launcher;

    private ActivityTable() {
    }
}
