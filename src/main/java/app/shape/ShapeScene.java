/*
 * Groups a light's colors, vectors, angles and switch as child shapes whose parent is this scene.
 * Marking any child dirty calls refresh here, which flags the scene itself. fillBuffer copies the
 * position into a float buffer, and markAllDirty flags every part.
 */
package app.shape;

import java.nio.FloatBuffer;

import app.buffers.Buffers;

public final class ShapeScene extends ShapeBase {

    /**
     * Each child is built with this scene as parent, so its constructor's markDirty already sets
     * the scene's dirty flag through refresh before the constructor body runs.
     */
    public final ShapeColor ambient = new ShapeColor(0xFF, 0xFF, 0xFF, this);
    public final ShapeColor diffuse = new ShapeColor(0xFF, 0xFF, 0xFF, this);
    public final ShapeColor specular = new ShapeColor(0x00, 0x00, 0x00, this);
    public final ShapeColor emissive = new ShapeColor(0x00, 0x00, 0x00, this);
    public final VectorShape position = new VectorShape(0f, 1f, this);
    public final VectorShape direction = new VectorShape(0f, -1f, this);
    public final AngleShape spotCutoff = new AngleShape(180f, this);
    public final AngleShape spotExponent = new AngleShape(0f, this);
    public final VectorShape attenuation = new VectorShape(1f, 0f, this);
    public final ShapeLine onSwitch = new ShapeLine(this);
    public final FloatBuffer positionBuffer = Buffers.allocate(0f, 0f, 0f, 0f);

    public ShapeScene() {
        super(null);
        markDirty();
    }

    /**
     * Writes position as (x, 0, z, 0), which is 0, 0, 1, 0 here, then rewinds so readers start at
     * the first float.
     */
    public final void fillBuffer() {
        this.positionBuffer.position(0);
        final VectorShape vector = position;
        this.positionBuffer.put(vector.x);
        this.positionBuffer.put(0f);
        this.positionBuffer.put(vector.z);
        this.positionBuffer.put(0f);
        this.positionBuffer.position(0);
    }

    /**
     * Each child's markDirty calls refresh here, so the scene is flagged once for every part.
     */
    public final void markAllDirty() {
        position.markDirty();
        ambient.markDirty();
        diffuse.markDirty();
        specular.markDirty();
        emissive.markDirty();
        direction.markDirty();
        spotCutoff.markDirty();
        spotExponent.markDirty();
        attenuation.markDirty();
        onSwitch.markDirty();
    }

    @Override
    public final void refresh() {
        // The scene's own parent is null, so markDirty stops here and does not recurse.
        markDirty();
    }

}
