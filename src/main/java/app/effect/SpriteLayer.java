package app.effect;

import geom.Geo;
import geom.GeoRect;
import layout.Untouchable;

/**
 * Sprite the size of one tile at the origin; it hands all painting to the renderer at its own
 * position.
 */
public final
class SpriteLayer extends scene.Sprite
{
	public SpriteLayer(final drawing.Renderer renderer, int tileWidth, int tileHeight) {
		super(new GeoRect(Geo.instance.origin, tileWidth, tileHeight), new Untouchable());
		this.renderer = renderer;
	}

	@Override
	public final void paint(final gfx.Painter g) {
		renderer.paint(g, x, y);
	}

	@Override
	public final void paintOverlay(gfx.Painter g) {
		renderer.paintOverlay(x, y, anchor, g);
	}

	public final drawing.Renderer renderer;
}
