/*
 * Makes SpinnableObject sprites from one template node. Each sprite gets the template's copy(), a
 * fresh Angle sized from the configured step count, an empty name list and the forward direction.
 * Because names is always the empty array, the sprites it makes bind no name.
 */
package app.spin;

import sprite.SpriteFactory;
import sprite.Spawnable;
import sprite.Sprite;

import app.render.MeshNode;
import app.angle.Angle;
import app.model3.DirectionSet;
import app.text2.EmptyArray;
import config.ConfigHolder;

public final class SpinnableObjectFactory implements SpriteFactory, Spawnable {
	public final MeshNode sourceObject;

	public final int angleStep;
	public final String[] names;

	public SpinnableObjectFactory(MeshNode object3d) {
		try {
		final String[] objNames = EmptyArray.instance.noStrings;
		// This is evaluated before the null check, so a zero step count throws even when a node is
		// given.
		final int angleStep = 360 / ConfigHolder.settings.angleSteps;
		if (object3d == null) {
			throw new Exception("Object3d Null");
		} else {
			this.sourceObject = object3d;
			this.angleStep = angleStep;
			this.names = objNames;
		}
		} catch (Throwable t) {
			// Rethrows the null-node Exception, or a division failure, without declaring it.
			throw sneakyThrow(t);
		}
	}


	@Override
	public final Sprite create() {
		MeshNode object3d = sourceObject.copy();
		Angle angle = Angle.of((short) angleStep);

		return new SpinnableObject(object3d, angle, names, DirectionSet.defaults.forward);
	}

	@Override
	public final Sprite spawn() {
		MeshNode object3d = sourceObject.copy();
		Angle angle = Angle.of((short) angleStep);

		return new SpinnableObject(object3d, angle, names, DirectionSet.defaults.forward);
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
