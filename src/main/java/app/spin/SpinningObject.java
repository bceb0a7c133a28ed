/*
 * A SpinnableObject that turns its node one degree per render and draws it, unless it was built
 * from an Angle alone. In that case it holds a placeholder node and draws nothing. mode records
 * which constructor ran: 0 skips drawObject and renderObject, and 1 runs them.
 */
package app.spin;

import javax.microedition.khronos.opengles.GL;

import app.render.MeshNode;
import app.angle.Angle;
import app.model3.DirectionSet;
import app.text2.EmptyArray;
import model.Vector3;
import logging.Logger;

public final class SpinningObject extends SpinnableObject {
	public final int mode;
	public SpinningObject(Angle angle) {
		super(new MeshNode(0, 0), angle, EmptyArray.instance.noStrings, DirectionSet.defaults.forward);
		mode = 0;
	}




	@Override
	public void drawObject(GL gl) {
		switch (mode) {
 			case 0:
 				break;
			default:
				super.drawObject(gl);
		}

	}






	@Override
	public final void renderObject(int x, int z, int y, Logger renderer) {
		switch (mode) {
 			case 0:
 				break;
			default:
				Vector3 v = node.rotationOrigin;
				float degrees = v.y;
				// The same wrap as AutoRotatingGroup: 359 becomes 360, and anything above 359
				// resets to 0.
				if (degrees > 359.0F) {
					degrees = 0f;
				} else {
					++degrees;
				}
				v.y = degrees;
				super.renderObject(x, z, y, renderer);
		}

	}
	private void drawHiddenGl(GL gl) {

	}
	private void drawHidden(int x, int z, int y, Logger renderer) {

	}



	/**
	 * Sets mode 1, so this sprite both rotates and draws.
	 */
	public SpinningObject(MeshNode object, Angle angle) {
		super(object, angle, EmptyArray.instance.noStrings, DirectionSet.defaults.forward);
		mode = 1;
	}
}
