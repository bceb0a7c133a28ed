/*
 * A shared instance of the abstract GameFeatureHandler that adds nothing of its own.
 */
package app.feature;

public final class DefaultFeatureHandler extends GameFeatureHandler {
    public static final DefaultFeatureHandler INSTANCE = new DefaultFeatureHandler();
}
