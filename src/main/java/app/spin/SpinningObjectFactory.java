package app.spin;

import sprite.SpriteFactory;
import sprite.Sprite;

import app.angle.Angle;
import config.ConfigHolder;

public final class SpinningObjectFactory implements SpriteFactory {
	public static final SpinningObjectFactory INSTANCE = new SpinningObjectFactory();


	/**
	 * One shared instance: create() and spawn() return the same object, so its rotation state is
	 * shared by every caller.
	 */
	public final SpinningObject spinningObject;

	public SpinningObjectFactory() {
		int angleStep = 360 / ConfigHolder.INSTANCE.angleSteps;
		spinningObject = new SpinningObject(Angle.of((short) angleStep));
	}
	@Override
	public final Sprite create() {

		return spinningObject;
	}
	@Override
	public final Sprite spawn() {
		return spinningObject;
	}
}
