package app.feature;

import features.Feature;
import features.FeatureSet;

/**
 * The options of the Graphics Options group (see FeatureSet).
 */
public final class GraphicsOptions {
    public static final GraphicsOptions INSTANCE = new GraphicsOptions();

    public final Feature shadows = FeatureSet.INSTANCE.shadows;
    public final Feature effects = FeatureSet.INSTANCE.effects;
    public final Feature vsync = FeatureSet.INSTANCE.vsync;

    private GraphicsOptions() {
    }
}
