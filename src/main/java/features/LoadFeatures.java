package features;

/**
 * The loading features of FeatureSet, under the names the canvases use.
 */
public final class LoadFeatures {
    public static final LoadFeatures INSTANCE = new LoadFeatures();

    public final Feature group = FeatureSet.INSTANCE.loadGroup;
    public final Feature bootstrapLoading = FeatureSet.INSTANCE.bootstrapLoading;
    public final Feature startupLoading = FeatureSet.INSTANCE.startupLoading;
}
