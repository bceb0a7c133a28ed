package app.feature;

import features.Feature;

/**
 * The feature that changes when the game key mapping changes; the key mapping is loaded again
 * then.
 */
public final class GameKeysFeature {
    public static final GameKeysFeature INSTANCE = new GameKeysFeature();

    public final Feature key = new Feature("Game Keys");

    private GameKeysFeature() {
    }
}
