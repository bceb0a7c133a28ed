package features;

/**
 * The launch options of FeatureSet, under the names the canvases use.
 */
public final class LaunchOptions {
    public static final LaunchOptions INSTANCE = new LaunchOptions();

    public final Feature launcher = FeatureSet.INSTANCE.launcher;
}
