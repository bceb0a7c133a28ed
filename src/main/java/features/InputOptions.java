package features;

/**
 * The input options of FeatureSet, under the names the canvases use.
 */
public final class InputOptions {
    public static final InputOptions INSTANCE = new InputOptions();

    public final Feature demoKeys = FeatureSet.INSTANCE.demoKeys;
}
