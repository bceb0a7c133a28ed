package minimaps;

import app.device.Device;
import app.map.GeoMap;
import app.race.RaceScreen;
import app.race.SceneLayer;
import app.racetrack.MiniMapSize;
import app.racetrack.TrackMode;
import graphics.color.Color;
import logging.Logger;

/**
 * The racers' markers on the mini map (shown with the Mini Map option): a dot per racer, the
 * player (the first racer) in the primary colour and the others in the secondary colour, placed
 * by scaling each racer's position on the track to the mini map, whose cells are CELL pixels
 * from (x, y).
 */
public final class MiniMap {
    public static final int CELL = 3;

    public final SceneLayer world;
    public final Color primary;
    public final Color secondary;
    public int x = 0;
    public int y = 20;

    public MiniMap(SceneLayer world, Color primary, Color secondary) {
        this.world = world;
        this.primary = primary;
        this.secondary = secondary;
    }

    public void paint(Logger g) {
        if (!Device.instance.enabled.contains(TrackMode.MINI_MAP)) {
            return;
        }
        final GeoMap[] maps = this.world.mapLayers;
        if (maps == null || maps.length == 0) {
            return;
        }
        final int trackWidth = maps[0].layout.width;
        final int trackHeight = maps[0].layout.height;
        if (trackWidth <= 0 || trackHeight <= 0) {
            return;
        }
        final int mapWidth = MiniMapSize.COLUMNS * CELL;
        final int mapHeight = MiniMapSize.ROWS * CELL;
        final RaceScreen[] racers = this.world.racers;
        // Drawn from the last racer to the first, so the player's marker is on top.
        for (int index = racers.length - 1; index >= 0; index--) {
            final RaceScreen racer = racers[index];
            if (racer == null) {
                continue;
            }
            g.setColor(index == 0 ? this.primary.value : this.secondary.value);
            final int markerX = this.x + (racer.x + racer.halfWidth) * mapWidth / trackWidth;
            final int markerY = this.y + (racer.y + racer.halfHeight) * mapHeight / trackHeight;
            g.fillRect(markerX - 1, markerY - 1, CELL, CELL);
        }
    }
}
