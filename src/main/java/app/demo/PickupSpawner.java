package app.demo;

import app.effect.EffectNode;
import app.gamestate.GameStateBase;
import app.map.CellGrid;
import app.map.GridCell;
import app.mode.PickupBehavior;
import app.race.SceneLayer;
import app.racetrack.RaceTrackMap;
import app.racetrack.TrackBase;
import app.random.Randomizer;
import app.render.Registries;
import app.render.RenderState;
import app.scene2.AbstractMover;
import game.pickup.PickupDrop;
import game.pickup.PickupPool;
import logging.Logger;

/**
 * Puts the pickups on the track of a race (with the pickups feature on): each pooled pickup gets
 * a drop type (addDrops, round the registered drops), and while the race runs each pickup that is
 * not on the track, or was collected RESPAWN_MILLIS ago, is put on a random road cell.
 */
public final class PickupSpawner extends GameStateBase {
    public static final PickupSpawner INSTANCE = new PickupSpawner();

    /** How long a collected pickup stays away. */
    public static final long RESPAWN_MILLIS = 5000L;

    public AbstractMover world;
    public RaceTrackMap track;
    public final long[] collectedAt = new long[64];
    public final boolean[] placed = new boolean[64];

    private PickupSpawner() {
    }

    /** Gives each pooled pickup a drop type, going round the registered drops. */
    public static void addDrops() {
        final Object[] pickups = (Object[]) PickupPool.pool.buffer;
        final int dropCount = Registries.INSTANCE.pickups.size;
        if (pickups == null || dropCount == 0) {
            return;
        }
        for (int index = 0; index < pickups.length; index++) {
            final EffectNode pickup = (EffectNode) pickups[index];
            final PickupDrop drop = (PickupDrop) Registries.INSTANCE.pickups.get(index % dropCount);
            pickup.drop = drop;
            pickup.renderer = drop.image;
            pickup.state = new PickupBehavior();
            pickup.active = false;
        }
    }

    /** A new race on the given world and track: no pickup is on it yet. */
    public void reset(AbstractMover world, RaceTrackMap track) {
        this.world = world;
        this.track = track;
        for (int index = 0; index < this.placed.length; index++) {
            this.placed[index] = false;
            this.collectedAt[index] = 0L;
        }
    }

    @Override
    public void start() {
        this.reset(this.world, this.track);
    }

    /** The pickups have no priority among the race states; the value is not kept. */
    @Override
    public void setPriority(int priority) {
    }

    /** One race frame: pickups not on the track are put (back) on it. */
    @Override
    public void handleUpdate(SceneLayer layer) {
        final Object[] pickups = (Object[]) PickupPool.pool.buffer;
        if (pickups == null || this.track == null) {
            return;
        }
        final long now = System.currentTimeMillis();
        try {
            for (int index = 0; index < pickups.length && index < this.placed.length; index++) {
                final EffectNode pickup = (EffectNode) pickups[index];
                if (pickup == null || pickup.drop == null) {
                    continue;
                }
                if (pickup.active && this.collectedAt[index] == 0L) {
                    this.collectedAt[index] = now;
                }
                final boolean due = !this.placed[index]
                        || (pickup.active && now - this.collectedAt[index] > RESPAWN_MILLIS);
                if (due) {
                    final GridCell cell = this.randomRoadCell();
                    if (cell == null) {
                        return;
                    }
                    pickup.active = false;
                    this.collectedAt[index] = 0L;
                    pickup.setPosition(cell.pixelPosition.x + this.track.layout.halfWidth - (pickup.width >> 1),
                            cell.pixelPosition.y + this.track.layout.halfHeight - (pickup.height >> 1), 0);
                    // A collected pickup has left the track (the buffer flusher took it off); it
                    // joins the world again here.
                    layer.register(pickup);
                    this.placed[index] = true;
                }
            }
        } catch (Exception e) {
            Logger.log(new RenderState("Exception", this, "handleUpdate", e));
        }
    }

    /** A random cell of the track's road, or null when none is found. */
    public GridCell randomRoadCell() {
        final CellGrid grid = this.track.grid;
        final TrackBase road = (TrackBase) this.track.tileSource;
        for (int attempt = 0; attempt < 64; attempt++) {
            final int row = Randomizer.INSTANCE.random(grid.rows);
            final int column = Randomizer.INSTANCE.random(grid.columns);
            final GridCell cell = grid.cells[row][column];
            if (cell != null && road.isIntermediate(this.track.tileAt(cell))) {
                return cell;
            }
        }
        return null;
    }
}
