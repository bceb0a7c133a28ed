package app.effect;

import javax.microedition.khronos.opengles.GL;

import geom.Geo;
import geom.GeoRect;

public final
class EffectNode
extends nodes.SceneObject
implements Renderable
{

	public EffectNode()
	{
		super(registry.Registry.instance.defaultKind, new GeoRect(Geo.instance.origin, 0, 0),
			new anchors.OriginAnchor());
		listener = common.NullListener.instance;
		// Size is set to 10 by 10 after the superclass gets a zero-sized rect.
		width = height = 10;
	}

	@Override
	public final void draw(final GL g) {
		renderer.draw(g);
	}

	@Override
	public final void paint(final gfx.Painter g) {
		final layout.Untouchable v = screenAnchor;
		renderer.paint(g, v.getX(), v.getY());
	}

	@Override
	public final void paintOverlay(gfx.Painter g) {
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

	public drawing.Renderer renderer;

	public boolean active;
	public views.View view;

	public final tasks.TaskQueue taskQueue =
		tasks.TaskQueue.instance;
}
