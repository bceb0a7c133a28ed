package vehicles;

import app.sprite.LambBlue;

/**
 * The car of the slow last rival.
 */
public final class SlowRivalStyle {
    public static final VehicleStyle STYLE = new VehicleStyle(LambBlue.INSTANCE);

    private SlowRivalStyle() {
    }
}
