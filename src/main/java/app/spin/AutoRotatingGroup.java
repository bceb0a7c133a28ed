/*
 * A RotatingGroup whose render call first advances each node's y rotation by one degree, wrapping
 * back to zero, and then positions and draws through the parent.
 */
package app.spin;

import app.render.MeshNode;
import app.angle.Angle;
import model.Vector3;
import logging.Logger;

public final class AutoRotatingGroup extends RotatingGroup {


	public AutoRotatingGroup(MeshNode[] objects, Angle angle) {
		super(objects, angle);
	}

	@Override
	public final void renderObject(int x, int z, int y, Logger renderer) {

		for(int i = objects.length - 1; i >=0; --i) {
			final MeshNode object3d = objects[i];
			Vector3 v = object3d.rotationOrigin;
			float degrees = v.y;
			// The wrap tests for strictly above 359, so 359 becomes 360 on one frame and 0 on the
			// next, while 200 simply becomes 201.
			if (degrees > 359.0F) {
				degrees = 0f;
			} else {
				++degrees;
			}
			v.y = degrees;
		}
		super.renderObject(x, z, y, renderer);
	}



}
