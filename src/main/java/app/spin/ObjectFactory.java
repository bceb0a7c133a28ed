/*
 * Builds SpinningObject sprites from one template MeshNode. The constructor rejects a null
 * template and derives a per-step angle from the configured step count. Both create and spawn
 * return a new SpinningObject around the template's copy() and a fresh Angle. Both branches of
 * every switch on type do the same work, so the stored type does not change the result.
 */
package app.spin;

import sprite.SpriteFactory;
import sprite.Spawnable;
import sprite.Sprite;

import app.render.MeshNode;
import app.angle.Angle;
import config.ConfigHolder;

public final class ObjectFactory implements SpriteFactory, Spawnable {
	public final int type;
	public final MeshNode sourceObject;
	public final int angleStep;

	public ObjectFactory(MeshNode object3d, int type) {
		try {
		this.type = type;
			switch (type) {
			case 0:
				if (object3d == null) {
					throw new Exception("Object3d Null");
				} else {
					this.sourceObject = object3d;
					// Integer division: 8 configured steps give 45 and 7 give 51, since the
					// remainder is dropped. Zero steps throws ArithmeticException, which the catch
					// below rethrows unchanged.
					angleStep = 360 / ConfigHolder.settings.angleSteps;
				}
				break;
			default:
				if (object3d == null) {
					throw new Exception("Object3d Null");
				} else {
					this.sourceObject = object3d;
					angleStep = 360 / ConfigHolder.settings.angleSteps;
				}
			}

		} catch (Throwable t) {
			// Rethrows the null-template Exception, or any other failure, without a throws clause
			// on the constructor.
			throw sneakyThrow(t);
		}
	}



	@Override
	public final Sprite create() {

		switch (type) {
		case 0:

			// Each sprite gets the result of copy(), not the template node itself.
			MeshNode object3d2 = sourceObject.copy();
			// The short cast keeps the value, because 360 divided by any nonzero int lies between
			// -360 and 360.
			Angle angle2 = Angle.of((short) angleStep);

			return new SpinningObject(object3d2, angle2);
		default:

			MeshNode object3d1 = sourceObject.copy();
			Angle angle1 = Angle.of((short) angleStep);

			return new SpinningObject(object3d1, angle1);
		}
}

	@Override
	public final Sprite spawn() {
		switch (type) {
		case 0:
			MeshNode object3d2 = sourceObject.copy();
			Angle angle2 = Angle.of((short) angleStep);

			return new SpinningObject(object3d2, angle2);
		default:

			MeshNode object3d1 = sourceObject.copy();
			Angle angle1 = Angle.of((short) angleStep);

			return new SpinningObject(object3d1, angle1);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
