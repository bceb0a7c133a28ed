/*
 * A parentless shape with ratio 0.5, scale 1 and far plane 10000, marked dirty when built.
 */
package app.shape;

public final class FixedShape extends ShapeBase {

    public final float ratio = 0.5f;
    public final float farPlane;
    public final float scale = 1f;

    public FixedShape() {
        super(null);
        markDirty();
        farPlane = 10000f;
    }
}
