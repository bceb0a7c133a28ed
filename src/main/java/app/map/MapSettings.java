/*
 * Shared default settings, whose cell size is read from the yellow colour's value.
 */
package app.map;

import graphics.color.Color;
import graphics.color.Colors;

public final class MapSettings {
    public static final MapSettings DEFAULT = new MapSettings();

    public final Color color = Colors.INSTANCE.yellow;
    public final int cellSize;

    public MapSettings() {
        this.cellSize = this.color.value;
    }
}
