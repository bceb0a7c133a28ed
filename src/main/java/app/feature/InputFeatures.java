package app.feature;

import features.Feature;
import features.FeatureSet;

/**
 * The options of the Orientation Sensor Input group (see FeatureSet).
 */
public final class InputFeatures {
    public static final InputFeatures INSTANCE = new InputFeatures();

    public final Feature orientationInput = FeatureSet.INSTANCE.orientationInput;
    public final Feature sensorInput = FeatureSet.INSTANCE.sensorInput;

    private InputFeatures() {
    }
}
