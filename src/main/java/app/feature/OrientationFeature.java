package app.feature;

import features.Feature;

/**
 * The feature that changes when the display orientation changes; the loading screens are posted
 * again then.
 */
public final class OrientationFeature {
    public static final OrientationFeature INSTANCE = new OrientationFeature();

    public final Feature key = new Feature("Orientation");

    private OrientationFeature() {
    }
}
