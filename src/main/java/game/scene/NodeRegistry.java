/*
 * A single shared table from image path to the mesh nodes drawn with that image. Registering a
 * path again replaces its earlier array. drawAll has each node apply its attributes with GL.
 * validateAll only touches each node's attributes, so it throws when any node's attributes are
 * null.
 */
package game.scene;

import app.render.MeshNode;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

public final class NodeRegistry {

    public final Hashtable nodesByName = new Hashtable();
    public static final NodeRegistry instance = new NodeRegistry();

    public final void register(String name, MeshNode[] nodes) {
        // Hashtable rejects null, so a null name or array throws NullPointerException.
        nodesByName.put(name, nodes);
    }

    public final MeshNode[] lookup(String name) {
        return (MeshNode[]) nodesByName.get(name);
    }

    public final void drawAll(GL10 gl) {
        Hashtable table = nodesByName;
        // Keys are copied into an array before the lookups; their order is the Hashtable's
        // enumeration order, which is unspecified.
        Object[] keys = new Object[table.size()];
        Enumeration e = table.keys();
        int index = 0;
        while (e.hasMoreElements()) {
            keys[index++] = e.nextElement();
        }
        int count = keys.length;
        for (int i = 0; i < count; i++) {
            MeshNode[] bank = (MeshNode[]) table.get(keys[i]);
            for (MeshNode node : bank) {
                node.attributes.apply(gl, node);
            }
        }
    }

    public final void validateAll() {
        Hashtable table = nodesByName;
        int size = table.size();
        Object[] keys = new Object[size];
        Enumeration e = table.keys();
        int index = 0;
        while (e.hasMoreElements()) {
            keys[index++] = e.nextElement();
        }
        MeshNode[] bank;
        for (int i = 0; i < size; i++) {
            bank = (MeshNode[]) table.get(keys[i]);
            for (MeshNode node : bank) {
                // Works purely as a null check on attributes.
                node.attributes.getClass();
            }
        }
    }
}
