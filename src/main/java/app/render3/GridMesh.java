/*
 * Builds a flat square mesh facing +z, split into a 2x2 grid. It has nine vertices at -0.5, 0 and
 * 0.5 on x and y, with texture coordinates, and eight triangles indexed cell by cell.
 */
package app.render3;

import app.render.MeshNode;
import app.render.SoundQueue;
import graphics.color.Color;
import model.Vector2;
import model.Vector3;
import settings.MeshSettings;

public final class GridMesh extends MeshNode {
    public GridMesh(Color color) {
        super(16, 8);
        float divisions = 2.0f;
        float step = 1.0f / divisions;
        float zero = 0.0f;
        int row;
        // 3x3 vertices spanning -0.5..0.5, facing +z
        for(row = 0; row <= 2; ++row) {
            int column;
            for(column = 0; column <= 2; ++column) {
                float x = ((float)column) * step - 0.5f;
                float y = ((float)row) * step - 0.5f;
                // The texture v is flipped: row 0 (y = -0.5) gets v = 1 and row 2 gets v = 0,
                // while u runs 0, 0.5 and 1 with the column.
                vertices.add(new Vector3(x, y, zero), new Vector2(((float)column) / divisions, 1.0f - ((float)row) / divisions), new Vector3(zero, zero, 1.0f), color);
            }
        }

        MeshSettings meshSettings = MeshSettings.INSTANCE;
        // two triangles for each of the 2x2 cells
        for(row = 1; row <= 2; ++row) {
            for(int column = 1; column <= 2; ++column) {
                // Vertex index is row * 3 + column, so corner is the cell's top-right vertex. For
                // row 1, column 1 it is 4, which gives the triangles (0, 1, 4) and (0, 4, 3), both
                // counter-clockwise seen from +z.
                int corner = row * 3 + column;
                meshSettings.getClass();
                SoundQueue queue = this.indices;
                queue.putIndices(((short)(corner - 4)), ((short)(corner - 3)), ((short)corner));
                queue.putIndices(((short)(corner - 4)), ((short)corner), ((short)(corner - 1)));
            }
        }
    }

    @Override
    public final void onLayout() {
    }
}
