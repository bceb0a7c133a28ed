package skins;

import graphics.color.Color;
import graphics.color.Colors;

/**
 * The colours of the racers, by start position: the player red, the rivals yellow, magenta, and
 * purple (fast) or blue (slow).
 */
public final class SkinSet {
    public static final SkinSet INSTANCE = new SkinSet();

    public final Color player = Colors.INSTANCE.red;
    public final Color firstRival = Colors.INSTANCE.yellow;
    public final Color secondRival = Colors.INSTANCE.magenta;
    public final Color fastRival = Colors.INSTANCE.purple;
    public final Color slowRival = Colors.INSTANCE.blue;

    private SkinSet() {
    }
}
