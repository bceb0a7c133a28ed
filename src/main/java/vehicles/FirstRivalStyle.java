package vehicles;

import app.sprite.LambYellow;

/**
 * The car of the first rival.
 */
public final class FirstRivalStyle {
    public static final VehicleStyle STYLE = new VehicleStyle(LambYellow.INSTANCE);

    private FirstRivalStyle() {
    }
}
