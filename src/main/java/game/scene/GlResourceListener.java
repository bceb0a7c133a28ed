/*
 * Uploads the texture of each enabled node that the resource hub reports as loaded and remembers
 * it, so it uploads only once until an unload event removes it. The listener registers itself with
 * the hub when it is constructed. gl must be set before the first load event arrives.
 */
package game.scene;

import collections.ObjectList;
import app.gl2.GlRenderable;
import app.pool.Resource;
import app.racetrack.PathFinder;
import app.resource.ResourceEvent;
import app.resource.ResourceHub;
import app.resource.ResourceListener;
import scene.entity.RenderableNode;

import javax.microedition.khronos.opengles.GL10;

public final class GlResourceListener extends ResourceListener {
    public GL10 gl;
    public final ObjectList loaded;

    public GlResourceListener() {
        loaded = new ObjectList();
        ObjectList listeners = ResourceHub.INSTANCE.listeners;
        if (listeners.contains(this)) return;
        listeners.add(this);
    }

    @Override
    public final void onLoad(ResourceEvent e) {
        RenderableNode resource = e.node;
        // Disabled nodes are ignored on both load and unload.
        if (!resource.isEnabled()) return;
        ObjectList list = loaded;
        if (list.contains(resource)) return;
        ((GlRenderable) resource).uploadTexture(gl);
        list.add(resource);
    }

    @Override
    public final void onUnload(ResourceEvent e) {
        RenderableNode resource = e.node;
        if (!resource.isEnabled()) return;
        loaded.remove(resource);
    }

    @Override
    public final void visit(Resource res) {
        // Generic visits are only logged; all work happens in onLoad and onUnload.
        PathFinder.logException(this, "Use Custom onEvent Methods for needed optimization");
    }
}
