/*
 * Places a model camera behind the mesh it follows. The mesh's rotation y, shifted by 270, selects
 * a frame angle, and that frame's index picks entries from TrigTable's sine and cosine arrays.
 * Each entry is multiplied by a distance field and divided by 10000 to give a position component,
 * while the angle field picks the sine used for height. decelerate shrinks the distances by the
 * time since the stopwatch start and then repositions through updateTransform; onPause does the
 * same placement as updateTransform's mesh branch but without its null check.
 */
package app.scene2;

import app.angle.AngleTable;
import app.angle.FrameAngle;
import app.angle.TrigTable;
import app.render.MeshNode;
import app.session.PlaybackMarker;
import app.session.Preferences;
import app.timing.Stopwatch;
import geom.Region;
import layout.Untouchable;
import model.Vector3;
import scene.entity.ManagedNode;
import text.TextBuilder;

public final class Camera extends AbstractSprite
{
    public final model.Camera target;
    public final TrigTable trigTable;
    public final AngleTable angles;
    /**
     * Its whole-number part indexes the sine table for the camera height, so it must stay within
     * that table's length.
     */
    public float angle;
    public final PlaybackMarker orientation;
    public final Stopwatch timer;
    /**
     * All three start at 200, and decelerate reduces them together.
     */
    public int distanceX;
    public int distanceY;
    public int distanceZ;

    public Camera(model.Camera target, Region parent, Untouchable config)
    {
        super(parent, config);

        TrigTable initialTable = TrigTable.INSTANCE;
        this.angle = 0.0F;
        this.orientation = Preferences.marker;
        this.timer = new Stopwatch(0);
        this.distanceX = 200;
        this.distanceY = 200;
        this.distanceZ = 200;
        this.target = target;
        this.trigTable = TrigTable.INSTANCE;
        this.angles = AngleTable.instance;
    }

    @Override
    public final boolean isEnabled()
    {
        return false;
    }

    @Override
    public final void onPause(ManagedNode node)
    {
        model.Camera camera = this.target;
        Vector3 position = camera.position;
        MeshNode mesh = camera.target;

        Vector3 origin = mesh.rotationOrigin;
        Vector3 meshPos = mesh.position;

        // The cast to short happens before 270 is added: a rotation y of 90.7 truncates to 90, so
        // frameAt is asked for 360.
        int angleIndex = (short) (int) origin.y + 270;
        FrameAngle frame = this.angles.frameAt(angleIndex);
        short frameIndex = frame.index;

        float x = meshPos.x;
        TrigTable table = this.trigTable;

        long[] sines = table.sines;
        long sine = sines[frameIndex];
        // Dividing by 10000 scales the table entry. For example, an entry of 5000 with distanceX
        // 200 gives 5000 * 200 / 10000 = 100 units back along x from the mesh.
        position.x = x - sine * this.distanceX / 10000.0F;

        short angleIdx = (short) (int) this.angle;
        // Height comes only from the camera's own angle, not from the mesh position.
        position.y = sines[angleIdx] * this.distanceY / 10000.0F;

        long cos = table.cosines[frameIndex];
        position.z = meshPos.z - cos * this.distanceZ / 10000.0F;
    }

    public final void updateTransform()
    {
        model.Camera camera = this.target;
        Vector3 position = camera.position;
        MeshNode mesh = camera.target;
        TrigTable table = this.trigTable;

        // With no mesh, index 0 of both tables places the camera relative to the origin instead of
        // behind a mesh.
        if (mesh != null)
        {
            Vector3 meshPos = mesh.position;
            int angleIndex = (short) (int) mesh.rotationOrigin.y + 270;
            FrameAngle frame = this.angles.frameAt(angleIndex);
            short frameIndex = frame.index;

            float x = meshPos.x;
            long[] sines = table.sines;
            position.x = x - sines[frameIndex] * this.distanceX / 10000.0F;

            short angleIdx = (short) (int) this.angle;
            position.y = sines[angleIdx] * this.distanceY / 10000.0F;
            position.z = meshPos.z - table.cosines[frameIndex] * this.distanceZ / 10000.0F;
        }
        else
        {
            // (short)(int)0.0F is just index 0.
            short zero = (short) (int) 0.0F;
            position.x = table.cosines[zero] * this.distanceX / 10000.0F;

            short angleIdx = (short) (int) this.angle;
            long[] sines = table.sines;
            position.y = sines[angleIdx] * this.distanceY / 10000.0F;
            position.z = sines[zero] * this.distanceZ / 10000.0F;
        }
    }

    public final void decelerate(int amount)
    {
        PlaybackMarker marker = this.orientation;
        Stopwatch time = this.timer;
        // Time since the stopwatch start, shifted right by 4 (divided by 16, rounding down): 160
        // elapsed gives 10.
        int elapsed = (int) (marker.lastTimestamp - time.startTime >> 4);

        int next = this.distanceX - elapsed;

        // If enough distance remains, all three distances shrink by the same elapsed amount.
        if (next >= amount)
        {
            this.distanceX = next;
            this.distanceY -= elapsed;
            this.distanceZ -= elapsed;
        }
        else
        {
            // If distanceX is already at or below amount, nothing changes and updateTransform is
            // not called.
            if (this.distanceX <= amount)
            {
                return;
            }

            // Example: distanceX 50, distanceY 50, amount 40 and elapsed 20 give next 30, which is
            // below 40. Since 50 > 40, all three distances become 49, and updateTransform runs
            // here and again after the branch.
            int floor = this.distanceY - 1;
            this.distanceX = floor;
            this.distanceY = floor;
            this.distanceZ = floor;
            this.updateTransform();
        }

        this.updateTransform();
    }

    @Override
    public final String toString()
    {
        // Rotation x and z always print as 0.0 because only the y angle is stored.
        TextBuilder builder = new TextBuilder();
        builder.appendText("\n");
        builder.appendText("Rotation: ");
        builder.appendText("x: ");
        builder.appendFloat(0.0F);
        builder.appendText(" ");
        builder.appendText("y: ");
        builder.appendFloat(this.angle);
        builder.appendText(" ");
        builder.appendText("z: ");
        builder.appendFloat(0.0F);
        builder.appendText("\n");
        builder.appendText("Distance: ");
        builder.appendText("x: ");
        builder.appendInt(this.distanceX);
        builder.appendText(" ");
        builder.appendText("y: ");
        builder.appendInt(this.distanceY);
        builder.appendText(" ");
        builder.appendText("z: ");
        builder.appendInt(this.distanceZ);
        return builder.toString();
    }
}
