/*
 * A singleton factory whose create and spawn return the same SpinningObject. That object is built
 * once with the Angle-only constructor, so every caller shares one sprite that draws nothing.
 */
package app.spin;

import sprite.SpriteFactory;
import sprite.Spawnable;
import sprite.Sprite;

import app.angle.Angle;
import config.ConfigHolder;

public final class SpinningObjectFactory implements SpriteFactory, Spawnable {
	public static final SpinningObjectFactory INSTANCE = new SpinningObjectFactory();
	/**
	 * A second name for INSTANCE; both fields hold the same object.
	 */
	public static final SpinningObjectFactory instance = INSTANCE;


	public final SpinningObject spinningObject;

	public SpinningObjectFactory() {
		// A zero step count throws while this class initializes.
		int angleStep = 360 / ConfigHolder.settings.angleSteps;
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
