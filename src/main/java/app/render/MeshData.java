package app.render;

import java.nio.ByteBuffer;

import graphics.color.Color;
import model.Vector2;
import model.Vector3;

/**
 * Per-vertex data of a mesh: positions, and optionally texture coordinates, normals and colours
 * (four unsigned bytes per vertex). The flags tell which of the optional parts the mesh has.
 */
public final class MeshData {

    public final VertexBuffer vertices;
    /** Two floats per vertex. */
    public final VertexBuffer texCoords;
    public final VertexBuffer normals;
    /** A type-0 queue: a direct ByteBuffer of RGBA bytes. */
    public final SoundQueue colors;
    /** Texture coordinates present. */
    public final boolean hasUvs;
    /** Normals present. */
    public final boolean hasShading;
    public final boolean hasVertexColors;
    /** The same flags under the names the renderer uses. */
    public final boolean hasTexCoords;
    public final boolean hasNormals;
    public final boolean hasColors;
    /** texCoords and colors again, under the names the 3-D race scene's RenderNode reads. */
    public final VertexBuffer textureCoords;
    public final SoundQueue vertexColors;

    public MeshData(int numVertices) {
        this(numVertices, true, true, true);
    }

    public MeshData(int numVertices, boolean useTexCoords, boolean useNormals, boolean useColors) {
        this.vertices = new VertexBuffer(numVertices, 0);
        this.texCoords = useTexCoords ? new VertexBuffer(numVertices, 1) : null;
        this.normals = useNormals ? new VertexBuffer(numVertices, 0) : null;
        this.colors = useColors ? new SoundQueue(numVertices, 0) : null;
        this.hasUvs = useTexCoords;
        this.hasShading = useNormals;
        this.hasVertexColors = useColors;
        this.hasTexCoords = hasUvs;
        this.hasNormals = hasShading;
        this.hasColors = hasVertexColors;
        this.textureCoords = this.texCoords;
        this.vertexColors = this.colors;
    }

    private MeshData(VertexBuffer vertices, VertexBuffer texCoords, VertexBuffer normals, SoundQueue colors) {
        this.vertices = vertices;
        this.texCoords = texCoords;
        this.normals = normals;
        this.colors = colors;
        this.hasUvs = texCoords != null;
        this.hasShading = normals != null;
        this.hasVertexColors = colors != null;
        this.hasTexCoords = hasUvs;
        this.hasNormals = hasShading;
        this.hasColors = hasVertexColors;
        this.textureCoords = this.texCoords;
        this.vertexColors = this.colors;
    }

    public int size() {
        return vertices.count;
    }

    /**
     * Appends one vertex; the parts the mesh does not keep are ignored. Returns the index of the
     * new vertex, for the face buffer.
     */
    public short add(Vector3 position, Vector2 uv, Vector3 normal, Color color) {
        vertices.addVertex(position);
        if (hasUvs && uv != null) {
            texCoords.addUv(uv);
        }
        if (hasShading && normal != null) {
            normals.addVertex(normal);
        }
        if (hasVertexColors && color != null) {
            ByteBuffer bytes = (ByteBuffer) colors.buffer;
            bytes.position(colors.count * 4);
            bytes.put((byte) color.red);
            bytes.put((byte) color.green);
            bytes.put((byte) color.blue);
            bytes.put((byte) color.alpha);
            colors.count++;
        }
        return (short) (vertices.count - 1);
    }

    @Override
    public MeshData clone() {
        SoundQueue colorCopy = null;
        if (colors != null) {
            ((ByteBuffer) colors.buffer).position(0);
            colorCopy = new SoundQueue((ByteBuffer) colors.buffer, colors.count);
        }
        return new MeshData(
                (VertexBuffer) vertices.clone(),
                texCoords == null ? null : (VertexBuffer) texCoords.clone(),
                normals == null ? null : (VertexBuffer) normals.clone(),
                colorCopy);
    }

    @Override
    public String toString() {
        return "Vertices: " + vertices.count
                + " TexCoords: " + hasUvs
                + " Normals: " + hasShading
                + " Colors: " + hasVertexColors;
    }
}
