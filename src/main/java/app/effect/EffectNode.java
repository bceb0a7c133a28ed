package app.effect;

import javax.microedition.khronos.opengles.GL;

import app.geo.Geo;
import geom.Region;

public final
class EffectNode
extends app.model.BaseModel
implements Renderable, Runnable
{

	public EffectNode()
	{
		super(shape.ShapeRegistry.defaults.shapes, new Region(Geo.instance.origin, 0, 0),
			new app.geometry.PointDelta());
		listener = common.NullListener.instance;
		// Size is set to 10 by 10 after the superclass gets a zero-sized rect.
		width = height = 10;
	}

	@Override
	public final void draw(final GL g) {
		renderer.draw(g);
	}

	@Override
	public final void paint(final logging.Logger g) {
		final layout.Untouchable v = screenAnchor;
		renderer.paint(g, v.getX(), v.getY());
	}

	@Override
	public final void paintOverlay(logging.Logger g) {
		final layout.Untouchable v = screenAnchor;
		// The overlay always passes anchor 3, whatever the screen anchor holds.
		renderer.paintOverlay(v.getX(), v.getY(), 3, g);
	}

	/**
	 * State is ignored, so getState always reports 0.
	 */
	@Override
	public final void setState(int i)
	{
	}

	@Override
	public final int getState() {
		return 0;
	}

	public sprite.Sprite renderer;

	public boolean active;
	public game.pickup.PickupDrop drop;

	public final tasks.TaskQueue taskQueue =
		tasks.TaskQueue.instance;

	public app.pool.Visitor listener;

	/** Where the effect is drawn on screen: the anchor it was built with. */
	public final layout.Untouchable screenAnchor = owner;

	// The model operations under the names the model base uses.

	@Override
	public final void onUpdate(int time) {
		setState(time);
	}

	@Override
	public final int getLevel() {
		return getState();
	}

	@Override
	public final void uploadTexture(final GL gl) {
		draw(gl);
	}

	/**
	 * The scheduled turn of a collected pickup. It stays collected (active) and off the track until
	 * the pickup spawner puts it back, so nothing is left to do here.
	 */
	@Override
	public final void run() {
	}
}
