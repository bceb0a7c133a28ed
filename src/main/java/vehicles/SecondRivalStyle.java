package vehicles;

import app.sprite.LambPink;

/**
 * The car of the second rival.
 */
public final class SecondRivalStyle {
    public static final VehicleStyle STYLE = new VehicleStyle(LambPink.INSTANCE);

    private SecondRivalStyle() {
    }
}
