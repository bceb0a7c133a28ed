/*
 * Loads road intersection tile sprites the first time a level from a group is requested, and
 * stores an IntersectionTile for that level in ObjectPool's slots. Levels 1–3 use the green tiles
 * with variant 0, levels 4–6 the white tiles with variant 2, and levels 7–9 the night tiles with
 * variant 1. loadedTiles records which levels are done. The four common tiles are shared by the
 * green and white groups and are registered only while neither group has loaded. The night group
 * registers its own full set.
 */
package app.loading;

import app.gl.GlThemeHolder;
import app.pool.Resource;
import app.device.Device;
import app.profile.Profile;
import progress.WakeLock;
import progress.WakeLocks;
import app.road.IntersectionTile;
import app.spin.SpinnableObjectFactory;
import app.state.App;
import app.pool2.ObjectPool;
import game.scene.NodeRegistry;

public final class RoadIntersectionAnimation extends LoadingScreen {
	/**
	 * Reset at the start of each loadResources call; loadCommonTiles continues from it.
	 */
	public int progressStep = 1;
	/**
	 * Indexed by level, so valid indexes are 0–10. Level 10 passes the outer check but matches no
	 * range and does nothing. Levels of 11 or more throw ArrayIndexOutOfBoundsException at the
	 * first check.
	 */
	public final boolean[] loadedTiles = new boolean[11];

	public RoadIntersectionAnimation() {
		super(0, 2);
	}

	@Override
	public final boolean isDone() {
		Device device = Device.INSTANCE;
		Profile profile = Profile.INSTANCE;
		App app = App.INSTANCE;
		return device.owned.contains(profile.slot)
				&& (device.owned.contains(profile.item)
						&& (device.unlocked.contains(app.state)
								&& (device.owned.contains(app.firstItem) || device.owned.contains(app.secondItem))));
	}

	@Override
	public final void loadResources(int level) {
		// Runs on every call before any level check, including for level 0 and for levels already
		// loaded.
		this.loadAssets(GlThemeHolder.theme, level);
		String status = this.toString() + " Loading: ";
		this.progressStep = 1;
		ObjectPool pool = ObjectPool.INSTANCE;
		// Level 0, negative levels and levels already marked skip all tile work.
		if (level > 0 && !this.loadedTiles[level]) {
			Resource[] slots = pool.slots;
			if (level > 0 && level <= 3) {
				// Group tiles are registered only for the first level of the group. For example,
				// loading level 2 then level 5: level 2 registers the common tiles and the green
				// pair (steps 1–6), and level 5 skips the common tiles because loadedTiles[2] is
				// set, registering only the white pair at steps 1–2.
				if (!this.loadedTiles[1] && !this.loadedTiles[2] && !this.loadedTiles[3]) {
					// The shared tiles are loaded once for the green and white sets
					if (!this.loadedTiles[4] && !this.loadedTiles[5] && !this.loadedTiles[6]) {
						this.loadCommonTiles(status);
					}

					WakeLock progress = WakeLocks.INSTANCE;
					NodeRegistry registry = NodeRegistry.instance;
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_blank_green",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_blank_green")[0]));
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_turn_green",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_turn_green")[0]));
				}

				// Every level gets its own slot, even when the group's tiles were already
				// registered.
				slots[level] = new IntersectionTile(0);
				this.loadedTiles[level] = true;
			} else if (level > 3 && level <= 6) {
				if (!this.loadedTiles[4] && !this.loadedTiles[5] && !this.loadedTiles[6]) {
					if (!this.loadedTiles[1] && !this.loadedTiles[2] && !this.loadedTiles[3]) {
						this.loadCommonTiles(status);
					}

					WakeLock progress = WakeLocks.INSTANCE;
					NodeRegistry registry = NodeRegistry.instance;
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_blank_white",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_blank_white")[0]));
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_turn_white",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_turn_white")[0]));
				}

				slots[level] = new IntersectionTile(2);
				this.loadedTiles[level] = true;
			} else if (level > 6 && level <= 9) {
				if (!this.loadedTiles[7] && !this.loadedTiles[8] && !this.loadedTiles[9]) {
					WakeLock progress = WakeLocks.INSTANCE;
					NodeRegistry registry = NodeRegistry.instance;
					// The night group starts its own step count with a literal 1. It does not use
					// the common tiles, since it registers night versions of all six.
					this.progressStep = 2;
					progress.reportProgress(120, 1, status);
					this.register("/asphalt_road_intersect_tile_blank_night",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_blank_night")[0]));
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_turn_night",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_turn_night")[0]));
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_three_way_night",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_three_way_night")[0]));
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_four_way_night",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_four_way_night")[0]));
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_start_night",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_start_night")[0]));
					progress.reportProgress(120, this.progressStep++, status);
					this.register("/asphalt_road_intersect_tile_straight_night",
							new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_straight_night")[0]));
				}

				slots[level] = new IntersectionTile(1);
				this.loadedTiles[level] = true;
			}
		}

	}

	/**
	 * Four reported steps, continuing from the caller's progressStep value.
	 */
	public final void loadCommonTiles(String status) {
		WakeLock progress = WakeLocks.INSTANCE;
		NodeRegistry registry = NodeRegistry.instance;
		progress.reportProgress(120, this.progressStep++, status);
		this.register("/asphalt_road_intersect_tile_three_way",
				new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_three_way")[0]));
		progress.reportProgress(120, this.progressStep++, status);
		this.register("/asphalt_road_intersect_tile_four_way",
				new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_four_way")[0]));
		progress.reportProgress(120, this.progressStep++, status);
		this.register("/asphalt_road_intersect_tile_start",
				new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_start")[0]));
		progress.reportProgress(120, this.progressStep++, status);
		this.register("/asphalt_road_intersect_tile_straight",
				new SpinnableObjectFactory(registry.lookup("/asphalt_road_intersect_tile_straight")[0]));
	}
}
