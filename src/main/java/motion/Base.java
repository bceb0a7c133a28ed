package motion;

import app.config2.DefaultsHolder;
import app.map.CellPool;
import app.map.GridCell;
import app.timing.Stopwatch;
import collections.ObjectList;
import core.GameController;
import sprite.Sprite;

/**
 * Two roles, chosen by the constructor.
 * <p>
 * Base(dimensions) is a motion vector of fixed-point values held in Stopwatches (value mode):
 * first is x, second is y and third is z. The dimension count says how many of them update
 * changes. (A racer's velocity: Limiter extends it.)
 * <p>
 * Base(name, sector, path, vehicle) is an AI driver's planner on one racing line: first is the
 * racer's visited-cell pool of that line (a CellPool), second the line's cells in order (an
 * ObjectList of GridCells) and third a GameController whose data is the next cell to reach and
 * whose context is the cell being steered at. nextAction turns the vehicle (a Sprite, for its
 * heading) toward that cell.
 */
public class Base {
	/** Within this many degrees of the aim the car just drives on. */
	public static final int AIM_DEGREES = 20;

	public final int dimensions;
	public final String name;
	public final Sprite vehicle;

	public final Object first;
	public final Object second;
	public final Object third;

	/** The x and y values again, under the names the collision bump reads (start = x, end = y). */
	public final Object start;
	public final Object end;

	/** x, y and z again, under the names the racer's physics read. */
	public final Object velocityX;
	public final Object velocityY;
	public final Object velocityZ;

	/** The shared per-angle tables the callers project a step onto the heading with. */
	public final DefaultsHolder defaults = DefaultsHolder.INSTANCE;

	public Base(int dimensions) {
		this.dimensions = dimensions;
		this.name = "Motion";
		this.vehicle = null;
		this.first = new Stopwatch(0L);
		this.second = new Stopwatch(0L);
		this.third = new Stopwatch(0L);
		this.start = this.velocityX = this.first;
		this.end = this.velocityY = this.second;
		this.velocityZ = this.third;
	}

	public Base(String name, CellPool sector, ObjectList path, Object vehicle) {
		this.dimensions = 0;
		this.name = name;
		this.vehicle = (Sprite) vehicle;
		this.first = sector;
		this.second = path;
		this.third = new GameController((Object) null, (Object) null);
		this.start = this.velocityX = this.first;
		this.end = this.velocityY = this.second;
		this.velocityZ = this.third;
	}

	/**
	 * Adds input along the direction (a, b): a scales the x value and b the y value. A third
	 * dimension, if used, takes input as it is.
	 */
	public void update(long input, final short a, final short b) {
		((Stopwatch) first).advance(input * a);
		((Stopwatch) second).advance(input * b);
		if (dimensions > 2) {
			((Stopwatch) third).advance(input);
		}
	}

	/** Stops the motion: every value goes back to 0. */
	public void reset() {
		((Stopwatch) first).setStartTime(0);
		((Stopwatch) second).setStartTime(0);
		((Stopwatch) third).setStartTime(0);
	}

	/** Planner: aims again at the first cell of the line not visited yet. */
	public void refresh() {
		final GameController aim = (GameController) this.third;
		aim.data = ((CellPool) this.first).takeAvailable();
		aim.context = aim.data;
	}

	/**
	 * Planner: the key to press (game key ids: 1 accelerate, 2 turn left, 5 turn right) for a car
	 * on the given cell, to drive at the cell aimed at; -1 when there is nothing to aim at. The
	 * heading is in degrees from +x with y down, as the racer's physics use it, so a left turn
	 * lowers it.
	 */
	public int nextAction(GridCell cell) {
		final GameController aim = (GameController) this.third;
		GridCell target = (GridCell) aim.context;
		if (target == null || target == cell) {
			this.refresh();
			target = (GridCell) aim.context;
		}
		if (target == null || target == cell) {
			return target == null ? -1 : 1;
		}
		final int dx = target.pixelPosition.x - cell.pixelPosition.x;
		final int dy = target.pixelPosition.y - cell.pixelPosition.y;
		final int wanted = (int) Math.round(Math.toDegrees(Math.atan2(dy, dx)));
		int turn = wanted - this.vehicle.getAngle().degrees;
		turn = ((turn % 360) + 540) % 360 - 180;
		if (turn > AIM_DEGREES) {
			return 5;
		}
		if (turn < -AIM_DEGREES) {
			return 2;
		}
		return 1;
	}
}
