package app.race;

import app.map.GeoMap;
import app.map.Observer;
import app.scene2.AbstractMover;
import view.ViewConfig;
import graphics.color.Colors;

public final class SceneLayer extends AbstractMover implements Observer {
    /**
     * Shared empty array. flush restores it instead of null, so racers is never null.
     */
    public final RaceScreen[] NO_CHILDREN = new RaceScreen[0];

    public int racerCount;
    public int cursorY;
    public GeoMap[] mapLayers;
    public RaceScreen[] racers;
    public static final int DEFAULT_INDEX = 0;
    /** Laps of the current race, as the racers count them. */
    public int laps;

    public SceneLayer(ViewConfig viewConfig) {
        super(Colors.INSTANCE.black, Colors.INSTANCE.white, viewConfig);
        this.racers = this.NO_CHILDREN;
    }

    /**
     * Adds a racer to the world, where it is drawn and found like every other node. The race has
     * as many laps as the racer counts.
     */
    public final void addPlayer(RaceScreen player) {
        this.register(player);
        this.laps = player.lapCounter.max;
    }

    @Override
    public final void flush() {
        // Children are cleared before the parent's flush runs.
        this.racers = this.NO_CHILDREN;
        super.flush();
    }
}
