package app.shape;

import java.nio.FloatBuffer;

import app.buffers.Buffers;

public final class ShapeScene extends ShapeBase {

    /**
     * Each child is built with this scene as parent, so each child's constructor calls back into
     * refresh here.
     */
    public final ShapeColor topLeftColor = new ShapeColor(0xFF, 0xFF, 0xFF, this);
    public final ShapeColor topRightColor = new ShapeColor(0xFF, 0xFF, 0xFF, this);
    public final ShapeColor bottomLeftColor = new ShapeColor(0x00, 0x00, 0x00, this);
    public final ShapeColor bottomRightColor = new ShapeColor(0x00, 0x00, 0x00, this);
    public final VectorShape normalUp = new VectorShape(0f, 1f, this);
    public final VectorShape normalDown = new VectorShape(0f, -1f, this);
    public final AngleShape flippedAngle = new AngleShape(180f, this);
    public final AngleShape zeroAngle = new AngleShape(0f, this);
    public final VectorShape normalRight = new VectorShape(1f, 0f, this);
    public final ShapeLine borderLine = new ShapeLine(this);
    public final FloatBuffer vertexBuffer = Buffers.allocate(0f, 0f, 0f, 0f);

    public ShapeScene() {
        super(null);
        markDirty();
    }

    /**
     * Writes normalUp as (x, 0, z, 0), which is 0, 0, 1, 0 here, then rewinds so readers start at
     * the first float.
     */
    public final void fillBuffer() {
        this.vertexBuffer.position(0);
        final VectorShape vector = normalUp;
        this.vertexBuffer.put(vector.x);
        this.vertexBuffer.put(0f);
        this.vertexBuffer.put(vector.z);
        this.vertexBuffer.put(0f);
        this.vertexBuffer.position(0);
    }

    /**
     * Each child calls refresh on this scene, which marks the scene dirty again.
     */
    public final void markAllDirty() {
        normalUp.markDirty();
        topLeftColor.markDirty();
        topRightColor.markDirty();
        bottomLeftColor.markDirty();
        bottomRightColor.markDirty();
        normalDown.markDirty();
        flippedAngle.markDirty();
        zeroAngle.markDirty();
        normalRight.markDirty();
        borderLine.markDirty();
    }

    @Override
    public final void refresh() {
        markDirty();
    }

}
