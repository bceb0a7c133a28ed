/*
 * A mesh root that keeps its children in a list, along with a camera, a lighting flag and its own
 * GL resource listener. getSortKey reports the child count, which releaseBuffers uses as its loop
 * bound. releaseBuffers walks a parent's children from last to first. It clears each child's
 * buffers, detaches the child from its parent, and recurses into children of render group 2.
 */
package game.scene;

import gesture.Factory;
import pool.ObjectQueue;
import collections.EmptyLists;
import collections.ObjectList;
import graphics.color.Color;
import graphics.color.Colors;
import model.Camera;
import app.render.RenderState;
import app.render.MeshData;
import app.render.MeshNode;
import app.render.SoundQueue;
import app.render.VertexBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RenderNode extends MeshNode {
    public final Camera camera;
    public final GlResourceListener resourceListener;
    public RenderState transform;
    public final ObjectQueue queue;
    public final EmptyLists emptyChildren;
    public boolean lit;
    public ObjectList children;
    public final Color world;

    public RenderNode(ObjectQueue queue, Factory factory) {
        super(0, 0);
        this.queue = queue;
        transform = new RenderState(0);
        Colors colors = Colors.INSTANCE;
        Color white = colors.white;
        children = new ObjectList();
        camera = new Camera();
        world = colors.black;
        transform = new RenderState(0);
        emptyChildren = EmptyLists.instance;
        // Constructing the listener also registers it with the resource hub.
        resourceListener = new GlResourceListener();
    }

    public static void releaseBuffers(MeshNode parent) {
        // Walks backward, so a detach that removes the current child leaves the lower indexes
        // still to be visited in place: with 3 children it visits 2, 1 and then 0.
        int count = parent.getSortKey();
        MeshNode child;
        MeshData data;
        VertexBuffer buffer;
        SoundQueue queue;
        MeshNode owner;
        while (--count >= 0) {
            child = parent.getChild(count);
            data = child.meshData;
            buffer = data.vertices;
            // Buffer.clear resets position and limit but leaves the contents in place.
            if (buffer != null) ((Buffer) buffer.buffer).clear();
            buffer = data.normals;
            if (buffer != null) ((Buffer) buffer.buffer).clear();
            buffer = data.textureCoords;
            if (buffer != null) ((Buffer) buffer.buffer).clear();
            queue = data.vertexColors;
            if (queue != null) ((Buffer) (ByteBuffer) queue.buffer).clear();
            owner = child.parent;
            // For a RenderNode parent this removes the child from the list and nulls its parent.
            if (owner != null) owner.onAttach(child);
            // The child is still in hand after detaching, so its own children are released in
            // turn.
            if (child.getRenderGroup() == 2) releaseBuffers(child);
        }
    }

    @Override
    public final MeshNode getChild(int index) {
        return (MeshNode) children.get(index);
    }

    @Override
    public final boolean isLightingEnabled() {
        return lit;
    }

    @Override
    public final int getSortKey() {
        return children.count;
    }

    @Override
    public final void onAttach(MeshNode child) {
        child.parent = null;
        ObjectList list = children;
        children = emptyChildren.emptyList;
        list.remove(child);
        children = list;
    }

    @Override
    public final void setLightingEnabled(boolean enabled) {
        lit = enabled;
    }

    @Override
    public final void onUpdate() {
        queue.getClass();
    }

    @Override
    public final void release() {}
}
