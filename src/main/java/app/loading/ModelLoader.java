package app.loading;

import java.io.InputStream;
import java.util.Hashtable;

import app.graphics.MeshReader;
import app.loader.Animation;
import app.render.MeshNode;
import app.render.RenderState;
import app.resources.ResourceHolder;
import collections.ObjectList;
import game.scene.NodeRegistry;
import logging.Logger;
import progress.WakeLock;
import progress.WakeLocks;

/**
 * Loads the 3-D models the other loaders look up in game.scene.NodeRegistry: the spinning titles,
 * car bodies, tires and boost flames, missiles with their fire and smoke, pick-ups and road tiles.
 * Each model is OBJ text packaged as a raw resource; addModel maps the key the model is looked up
 * by to its resource, and loading reads each one with MeshReader and registers the mesh under its
 * key. Posted to the loader thread's bus ahead of the loading screens, so the models are there
 * when those look them up. No GL context is needed: the models carry their colours in their
 * vertices and have no textures.
 */
public final class ModelLoader extends Animation {

    /** Key to Integer raw resource id. */
    public final Hashtable resourceIds = new Hashtable();
    /** The keys in the order they were added; several keys may share one resource. */
    public final ObjectList keys = new ObjectList();

    public ModelLoader() {
        super("OpenGL Models");
    }

    /** Maps the key a model is looked up by to the raw resource holding its OBJ text. */
    public void addModel(String key, int resourceId) {
        if (!resourceIds.containsKey(key)) {
            keys.add(key);
        }
        resourceIds.put(key, Integer.valueOf(resourceId));
    }

    /** Reads every model added and registers it under its key, each as a mesh of its own. */
    @Override
    public void load(int level) {
        if (!this.loaded) {
            final String status = this.toString() + " Loading: ";
            final WakeLock progress = WakeLocks.INSTANCE;
            final NodeRegistry registry = NodeRegistry.instance;
            final MeshReader reader = new MeshReader();
            final int total = keys.size;
            try {
                for (int index = 0; index < total; index++) {
                    final String key = (String) keys.get(index);
                    progress.reportProgress(total, index + 1, status);
                    final Integer id = (Integer) resourceIds.get(key);
                    final InputStream input = ResourceHolder.instance.resources.openRawResource(id.intValue());
                    registry.register(key, new MeshNode[] {reader.read(input, key)});
                }
            } catch (Exception e) {
                Logger.log(new RenderState("Exception", this, "load", e));
            }
            super.load(level);
        }
    }
}
