package app.effect;

import javax.microedition.khronos.opengles.GL;

import app.geo.Geo;
import geom.Region;

public final
class EffectNode
extends app.model.BaseModel
implements Renderable
{

	public EffectNode()
	{
		super(shape.ShapeRegistry.defaults.shapes, new Region(Geo.instance.origin, 0, 0),
			new layout.Untouchable());
		// Size is set to 10 by 10 after the superclass gets a zero-sized rect.
		width = height = 10;
	}

	@Override
	public final void uploadTexture(final GL g) {
		renderer.load(g);
	}

	@Override
	public final void paint(final logging.Logger g) {
		final layout.Untouchable v = owner;
		renderer.prepare(g, v.getX(), v.getY());
	}

	@Override
	public final void paintOverlay(logging.Logger g) {
		final layout.Untouchable v = owner;
		// The overlay always passes anchor 3, whatever the screen anchor holds.
		renderer.draw(v.getX(), v.getY(), 3, g);
	}

	/**
	 * The update time is ignored, and the level is always 0.
	 */
	@Override
	public final void onUpdate(int i)
	{
	}

	@Override
	public final int getLevel() {
		return 0;
	}

	public sprite.Sprite renderer;

	public boolean active;
	public game.pickup.PickupDrop view;

	public final tasks.TaskQueue taskQueue =
		tasks.TaskQueue.instance;
}
