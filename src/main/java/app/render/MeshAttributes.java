package app.render;

import collections.ObjectList;

/**
 * The textures of a mesh, one per texture unit, in unit order (model.Texture entries).
 */
public final class MeshAttributes {

    public final ObjectList textures;

    public MeshAttributes(int capacity) {
        this.textures = new ObjectList();
    }

    /** Adds a texture on the next free unit. */
    public void add(model.Texture texture) {
        textures.add(texture);
    }

    /** A new list holding the same textures, so a copied mesh can change its own list. */
    public MeshAttributes copy() {
        MeshAttributes copy = new MeshAttributes(textures.size);
        int count = textures.size;
        for (int i = 0; i < count; i++) {
            copy.textures.add(textures.get(i));
        }
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Textures: ");
        int count = textures.size;
        for (int i = 0; i < count; i++) {
            builder.append(textures.get(i)).append(' ');
        }
        return builder.toString();
    }
}
