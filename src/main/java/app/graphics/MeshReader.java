package app.graphics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.render.MeshAttributes;
import app.render.MeshData;
import app.render.MeshNode;
import app.render.SoundQueue;
import collections.ObjectList;
import graphics.color.Color;
import model.Vector2;
import model.Vector3;

/**
 * Reads a 3-D model from OBJ text into a MeshNode. The records read are "v x y z" positions, which
 * may go on with a vertex colour "r g b" (each 0 to 1), "vt u v" texture coordinates, "vn x y z"
 * normals and "f" faces, whose vertex references MeshParser parses. Other records (comments,
 * object and group names, materials, smoothing groups) are skipped.
 * Each face corner becomes a vertex of its own, because a face may pair one position with other
 * texture coordinates or normals than the next face does; a face of more than three corners is
 * split into a fan of triangles. The mesh keeps texture coordinates and normals only when every
 * face refers to them, and colours only when every position has one.
 */
public final class MeshReader {

    public final ParserContext context = new ParserContext();
    /** Vector3 per "v" record. */
    public final ObjectList positions = new ObjectList();
    /** Color per "v" record, or null where the record has none. */
    public final ObjectList colors = new ObjectList();
    /** Vector2 per "vt" record. */
    public final ObjectList texCoords = new ObjectList();
    /** Vector3 per "vn" record. */
    public final ObjectList normals = new ObjectList();
    /** MeshParser per "f" record. */
    public final ObjectList faces = new ObjectList();

    /**
     * Reads the model text to its end and closes the stream. The mesh is named name; it has no
     * textures.
     */
    public MeshNode read(InputStream input, String name) throws IOException {
        positions.clear();
        colors.clear();
        texCoords.clear();
        normals.clear();
        faces.clear();

        final BufferedReader reader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // MeshParser splits at single spaces, so runs of white space become one space.
                line = line.trim().replaceAll("\\s+", " ");
                if (line.length() == 0 || line.charAt(0) == '#') {
                    continue;
                }
                final String[] parts = line.split(" ");
                final String type = parts[0];
                if (type.equals("v")) {
                    positions.add(new Vector3(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]),
                            Float.parseFloat(parts[3])));
                    if (parts.length >= 7) {
                        colors.add(new Color(toByte(parts[4]) << 16 | toByte(parts[5]) << 8 | toByte(parts[6]), name));
                    } else {
                        colors.add(null);
                    }
                } else if (type.equals("vt")) {
                    // OBJ counts v up from the bottom of the image, GL textures from the top row.
                    texCoords.add(new Vector2(Float.parseFloat(parts[1]), 1.0f - Float.parseFloat(parts[2])));
                } else if (type.equals("vn")) {
                    normals.add(new Vector3(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]),
                            Float.parseFloat(parts[3])));
                } else if (type.equals("f")) {
                    faces.add(new MeshParser(context, line, name, parts.length - 1));
                }
            }
        } finally {
            reader.close();
        }
        return build(name);
    }

    private static int toByte(String fraction) {
        return Math.round(Float.parseFloat(fraction) * 255.0f) & 0xff;
    }

    /** Builds the mesh from the records read. */
    private MeshNode build(String name) {
        final int faceCount = faces.size;
        int triangles = 0;
        boolean hasTexCoords = faceCount > 0;
        boolean hasNormals = faceCount > 0;
        for (int i = 0; i < faceCount; i++) {
            final MeshParser face = (MeshParser) faces.get(i);
            triangles += face.count - 2;
            hasTexCoords &= face.hasTexCoords;
            hasNormals &= face.hasNormals;
        }
        boolean hasColors = positions.size > 0;
        for (int i = 0; i < colors.size; i++) {
            hasColors &= colors.get(i) != null;
        }

        final MeshNode node = new MeshNode(new MeshData(triangles * 3, hasTexCoords, hasNormals, hasColors),
                new SoundQueue(triangles, 1), new MeshAttributes(0), false);
        for (int i = 0; i < faceCount; i++) {
            final MeshParser face = (MeshParser) faces.get(i);
            for (int corner = 1; corner < face.count - 1; corner++) {
                final short a = addVertex(node, face, 0, hasTexCoords, hasNormals, hasColors);
                final short b = addVertex(node, face, corner, hasTexCoords, hasNormals, hasColors);
                final short c = addVertex(node, face, corner + 1, hasTexCoords, hasNormals, hasColors);
                node.faceArray.putIndices(a, b, c);
            }
        }
        node.name = name;
        return node;
    }

    private short addVertex(MeshNode node, MeshParser face, int corner, boolean hasTexCoords, boolean hasNormals,
            boolean hasColors) {
        final int position = face.positions[corner];
        return node.meshData.add((Vector3) positions.get(position),
                hasTexCoords ? (Vector2) texCoords.get(face.texCoordIndices[corner]) : null,
                hasNormals ? (Vector3) normals.get(face.normalIndices[corner]) : null,
                hasColors ? (Color) colors.get(position) : null);
    }
}
