package app.render4;

import java.util.Hashtable;

import app.render.MeshNode;

/**
 * Meshes bound under a name, so a mesh can be found again by the name of the object it shows.
 */
public final class Binder {

    public static final Binder instance = new Binder();

    public final Hashtable bound = new Hashtable();

    /** Binds the mesh under name; a later bind under the same name replaces it. */
    public void bind(MeshNode mesh, String name) {
        mesh.name = name;
        bound.put(name, mesh);
    }

    public MeshNode lookup(String name) {
        return (MeshNode) bound.get(name);
    }
}
