package app.form2;

import core.SceneManager;
import logging.Logger;
import backdrop.Backdrop;
import backdrop.Backdrops;
import app.race.SceneLayer;
import screens.ScreenBase;

/*
 * Paints a backdrop, then its layers from last to first, then the base form.
 */
public final class CompositeScene extends BaseGameForm {

	public final Backdrop backdrop;
	
	public final ScreenBase[] layers;
	
	
	public CompositeScene(SceneManager manager, SceneLayer world, ScreenBase[] layers) {
		super(manager, world.start, world.end);
		
		this.layers = layers;
		// The backdrop is sized from the scene width only.
		this.backdrop = Backdrops.create(world.start, false);
	}
	
	
	@Override
	public final void paint(Logger g) {
		backdrop.paint(g);
		
		g.setColor(backgroundColor);
		// Layers are drawn from last to first, so layers[0] ends up on top. The background color
		// is set before they are drawn.
		for (int i = layers.length - 1; i >= 0; --i)
			layers[i].paint(g);
		
		// The base form is drawn after everything else.
		super.paint(g);
	}
}
