package app.form2;

import core.SceneManager;
import graphics.Logger;
import rendering.Renderer;
import rendering.Renderers;
import app.race.SceneLayer;
import screens.ScreenBase;

/*
 * Paints a background renderer, then its layers from last to first, then the base form.
 */
public final class CompositeScene extends BaseGameForm {

	public final Renderer renderer;
	
	public final ScreenBase[] layers;
	
	
	public CompositeScene(SceneManager layerList, SceneLayer arcade, ScreenBase[] layers) {
		super(layerList, arcade.width, arcade.height);
		
		this.layers = layers;
		// The renderer is sized from the scene width only.
		this.renderer = Renderers.create(arcade.width, false);
	}
	
	
	@Override
	public final void paint(Logger g) {
		renderer.paint(g);
		
		g.setColor(backgroundColor);
		// Layers are drawn from last to first, so layers[0] ends up on top. The background color
		// is set before they are drawn.
		for (int i = layers.length - 1; i >= 0; --i)
			layers[i].paint(g);
		
		// The base form is drawn after everything else.
		super.paint(g);
	}
}
