/*
 * Wraps a sprite in a scene node sized to the given tile width and height at the shared origin,
 * and hands paint and overlay calls to that sprite with the node's own x, y and z.
 */
package app.effect;

import app.geo.Geo;
import geom.Region;
import layout.Untouchable;

public final
class SpriteLayer extends scene.entity.RenderableNode
{
	public SpriteLayer(final sprite.Sprite renderer, int tileWidth, int tileHeight) {
		super(new Region(Geo.instance.origin, tileWidth, tileHeight), new Untouchable());
		this.renderer = renderer;
	}

	@Override
	public final void paint(final logging.Logger g) {
		renderer.paint(g, x, y);
	}

	@Override
	public final void paintOverlay(logging.Logger g) {
		renderer.paintOverlay(x, y, z, g);
	}

	public final sprite.Sprite renderer;
}
