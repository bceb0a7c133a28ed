package vehicles;

import app.sprite.LambPurple;

/**
 * The car of the fast last rival.
 */
public final class FastRivalStyle {
    public static final VehicleStyle STYLE = new VehicleStyle(LambPurple.INSTANCE);

    private FastRivalStyle() {
    }
}
