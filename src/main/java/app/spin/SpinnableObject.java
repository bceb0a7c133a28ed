/*
 * Single-node counterpart of RotatingGroup: it keeps one MeshNode's y rotation in step with the
 * sprite's angle and draws the node at a position taken from the render coordinates. The
 * constructor can apply an initial direction. It then binds the node under the first entry of
 * objNames, or under that name's alias in AliasRegistry when one exists. The rotation methods move
 * the inherited frames counter, pass the step to angle and write the negated degrees to the node.
 */
package app.spin;

import sprite.Sprite;

import app.pool.Resource;
import app.render4.Pools;
import app.render4.Binder;
import app.render.MeshNode;
import app.angle.Angle;
import app.angle.AngleIncrement;
import app.angle.AngleNormalizer;
import app.angle.FrameAngle;
import app.model3.Direction;
import app.model3.DirectionSet;
import app.text2.EmptyArray;
import collections.CircularIndex;
import model.Vector3;
import logging.Logger;
import scene.SceneRef;

import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class SpinnableObject extends Sprite {

	public final Resource meshRenderer = Pools.resources.obtain();
	public final AngleNormalizer angleConverter = AngleNormalizer.instance;
	public final MeshNode node;

	public SpinnableObject(MeshNode object, Angle angle, String[] objNames, Direction forward) {
		super(angle, (short) 360);
		final EmptyArray emptyArray = EmptyArray.instance;
		this.node = object;

		// Passing the none direction skips the initial facing, leaving frames and angle as the
		// Sprite constructor set them.
		if (forward != DirectionSet.defaults.none) {
			applyStep(forward);
		}

		int nameCount = objNames.length;

		String objName = "";


		// With an empty name array no binding happens at all, and only the first name is ever
		// used.
		if (nameCount > 0) {
			objName = objNames[0];
			final Hashtable aliases = AliasRegistry.INSTANCE.aliases;
			String aliasFor = (String) aliases.get(objName);
			// A name with no alias entry is bound as it is.
			if (aliasFor == null) {
				aliasFor = objName;
			}
			Binder.instance.bind(object, aliasFor);
		}

		final AngleIncrement increment = angle.increment;
		Angle.of(increment.step);
		int steps = 360 / increment.step;
		new CircularIndex(steps);
	}

	@Override
	public final void setAngle(short value) {
		short anglePerStep = angle.increment.step;

		// With a 30-degree step, a value that normalizes to 95 gives 95 / 30 = step 3.
		final int degrees = angleConverter.normalize(value);
		rotateTo(degrees / anglePerStep);
	}

	@Override
	public final void stepBackward() {
		final int increment = frames.backAngle();
		final Angle a = angle;
		a.setStep(increment);
		final MeshNode object3d = node;
		// A 45-degree angle sets the node's y rotation to -45.
		object3d.rotationOrigin.y = -(float)a.degrees;
	}

	@Override
	public final void stepForward() {
		final int increment = frames.forwardAngle();
		final Angle a = angle;
		a.setStep(increment);
		final MeshNode object3d = node;
		object3d.rotationOrigin.y = -(float)a.degrees;
	}

	@Override
	public final void applyStep(Direction direction) {
		// Looks up the FrameAngle by the direction's index in the inherited terrain.rotations
		// table.
		applyAngle(terrain.rotations[direction.index]);
	}

	@Override
	public final void prepare(Logger renderer, int w, int h) {
	}

	@Override
	public void drawObject(GL gl) {
		final MeshNode object3d = node;
		object3d.attributes.attributes((GL10) gl);
	}

	@Override
	public void renderObject(int x, int z, int y, Logger renderer) {
		final MeshNode object3d = node;
		final Vector3 v = object3d.position;
		// x and z are negated and y is kept, so a call with 5, 2, 7 places the node at x -5, y 7,
		// z -2.
		v.x = -x;
		v.z = -z;
		v.y = y;
		object3d.onUpdate();
		// The renderer has to be a SceneRef, or this cast throws ClassCastException.
		final GL10 gl = ((SceneRef) renderer).gl;
		meshRenderer.draw(gl, object3d);
	}

	@Override
	public final int getDepth() {
		return 0;
	}

	@Override
	public final int getPeriod() {
		return frames.frame;
	}

	@Override
	public final void rotateTo(int degrees) {
		// The argument is a step index, not degrees. The angle is set from the step that frames
		// reports back.
		frames.setFrame(degrees);
		final int step = frames.frame;
		final Angle a = angle;
		a.setStep(step);
		final MeshNode object3d = node;
		object3d.rotationOrigin.y = -(float)a.degrees;
	}

	@Override
	public final void applyAngle(FrameAngle rotateParams) {
		setAngle(rotateParams.index);
	}
}
