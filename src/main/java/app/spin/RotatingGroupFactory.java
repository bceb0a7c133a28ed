/*
 * Builds group sprites from an array of template nodes. Each create or spawn puts the copy() of
 * every template into a new array at the same index and adds a fresh Angle of 360 divided by the
 * configured step count. Type 0 gives a plain RotatingGroup, and any other type gives an
 * AutoRotatingGroup that spins on each render.
 */
package app.spin;

import sprite.SpriteFactory;
import sprite.Spawnable;
import sprite.Sprite;

import app.render.MeshNode;
import app.angle.Angle;
import config.ConfigHolder;

public final class RotatingGroupFactory implements SpriteFactory, Spawnable {
	public final MeshNode[] sourceObjects;

	public final int angleStep;
	public final int type;

	public RotatingGroupFactory(MeshNode[] spriteObjects, int type) {
		this.type = type;
		sourceObjects = spriteObjects;

		// Computed once here, so later config changes are not seen. A zero step count throws at
		// construction.
		angleStep = 360 / ConfigHolder.settings.angleSteps;
	}

	@Override
	public final Sprite create() {
		MeshNode[] copies = new MeshNode[sourceObjects.length];

		MeshNode[] source = sourceObjects;

		// Every source object is copied.
		for(int i = source.length; --i >= 0; ) {
			final MeshNode model3d = source[i];
			copies[i] = model3d.copy();
		}
		// A new Angle per sprite, so sprites do not share rotation state through it.
		Angle angle = Angle.of((short) angleStep);

		switch (type) {

			case 0:
				return new RotatingGroup(copies, angle);
			default:
				return new AutoRotatingGroup(copies, angle);
		}

	}

	@Override
	public final Sprite spawn() {
		MeshNode[] copies = new MeshNode[sourceObjects.length];

		MeshNode[] source = sourceObjects;

		// Every source object is copied.
		for(int i = source.length; --i >= 0; ) {
			final MeshNode model3d = source[i];
			copies[i] = model3d.copy();
		}
		Angle angle = Angle.of((short) angleStep);

		switch (type) {

			case 0:
				return new RotatingGroup(copies, angle);
			default:
				return new AutoRotatingGroup(copies, angle);
		}

	}


}
