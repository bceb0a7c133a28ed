/*
 * Mutable camera state: a position starting at (0, 0, 5), an up vector along +Y, and a target mesh
 * and field of view that callers may reassign.
 */
package model;

import app.render.MeshNode;
import app.render.RenderConstants;
import app.shape.FixedShape;
import texture.TextureSpec;

public final class Camera {

  public final Vector3 position = new Vector3(0, 0, 5);

  public MeshNode target = RenderConstants.DEFAULT_MESH;

  public final Vector3 up = new Vector3(0, 1, 0);

  public float fieldOfView;

  public final FixedShape transform = new FixedShape();

  public final TextureSpec defaultTexture = TextureSpec.DEFAULT;
}
