package vehicles;

import app.sprite.LambRed;

/**
 * The car of the player.
 */
public final class PlayerStyle {
    public static final VehicleStyle STYLE = new VehicleStyle(LambRed.INSTANCE);

    private PlayerStyle() {
    }
}
