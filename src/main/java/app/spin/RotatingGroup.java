/*
 * A sprite that draws several MeshNodes as one unit and keeps them all facing the same way. The
 * inherited frames counter holds the current step. stepForward, stepBackward and rotateTo move it,
 * pass it to angle through setStep, and write the negated degrees to every node's
 * rotationOrigin.y. setAngle turns a raw angle into a step index by normalizing it and dividing by
 * the step size. At render time each node gets the same position from the given coordinates and is
 * drawn with a pooled Resource.
 */
package app.spin;

import sprite.Sprite;

import app.pool.Resource;
import app.render4.Pools;
import app.render.MeshNode;
import app.angle.Angle;
import app.angle.AngleNormalizer;
import app.angle.FrameAngle;
import app.model3.Direction;
import app.model3.DirectionSet;
import model.Vector3;
import logging.Logger;
import scene.SceneRef;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class RotatingGroup extends Sprite {

	/**
	 * Obtained from the pool once per group and reused for every node drawn in renderObject.
	 */
	public final Resource meshRenderer = Pools.resources.obtain();
	public final AngleNormalizer angleConverter = AngleNormalizer.instance;
	public final MeshNode[] objects;

	public RotatingGroup(MeshNode[] objects, Angle angle) {
		super(angle, (short) 360);
		this.objects = objects;
		// Runs after super() has set angle and after objects is assigned, because the rotation it
		// triggers writes to every node.
		applyStep(DirectionSet.defaults.forward);
	}

	@Override
	public final void setAngle(short value) {
		short anglePerStep = angle.increment.step;
		final int degrees = angleConverter.normalize(value);
		// With a 45-degree step, a value that normalizes to 90 gives step 2, and 100 also gives
		// step 2 because integer division rounds down.
		rotateTo(degrees / anglePerStep);
	}

	@Override
	public final void stepBackward() {
		final int increment = frames.backAngle();
		final Angle a = angle;
		a.setStep(increment);
		for (int i = objects.length; --i >= 0; ) {
			final MeshNode object3d = objects[i];
			// Every node gets the same value, the negated angle, so 90 degrees becomes -90.
			object3d.rotationOrigin.y = -(float)a.degrees;
		}
	}

	@Override
	public final void stepForward() {
		final int increment = frames.forwardAngle();
		final Angle a = angle;
		a.setStep(increment);
		for (int i = objects.length; --i >= 0; ) {
			final MeshNode object3d = objects[i];
			object3d.rotationOrigin.y = -(float)a.degrees;
		}
	}

	@Override
	public final void applyStep(Direction direction) {
		// Takes the FrameAngle at the direction's index in the inherited terrain.rotations table
		// and applies its index as a raw angle.
		applyAngle(terrain.rotations[direction.index]);
	}

	@Override
	public final void prepare(Logger renderer, int w, int h) {
	}

	@Override
	public final void drawObject(GL gl) {
		for (int i = objects.length; --i >= 0; ) {
			final MeshNode object3d = objects[i];
			object3d.attributes.attributes((GL10) gl);
		}
	}

	@Override
	public void renderObject(int x, int z, int y, Logger renderer) {
		final MeshNode[] obj = objects;
		for (int i = obj.length; --i >= 0; ) {
			final MeshNode object3d = obj[i];
			final Vector3 p = object3d.position;
			// x and z are negated while y is used as given.
			p.x = -x;
			p.z = -z;
			p.y = y;
			object3d.onUpdate();
			// The renderer passed in has to be a SceneRef, or this cast throws ClassCastException.
			final GL10 gl = ((SceneRef) renderer).gl;
			meshRenderer.draw(gl, object3d);
		}
	}

	@Override
	public final int getDepth() {
		return 0;
	}

	@Override
	public final int getPeriod() {
		// Returns the current step held by frames, not a duration.
		return frames.frame;
	}

	@Override
	public final void rotateTo(int degrees) {
		// The argument is a step index. The step is read back from frames.frame, so the angle
		// follows whatever frames actually holds.
		frames.setFrame(degrees);
		final int step = frames.frame;
		final Angle a = angle;
		a.setStep(step);
		for (int i = objects.length-1; i >= 0; --i) {
			final MeshNode object3d = objects[i];
			object3d.rotationOrigin.y = -(float)a.degrees;
		}
	}

	@Override
	public final void applyAngle(FrameAngle rotateParams) {
		setAngle(rotateParams.index);
	}
}
