package app.render4;

import app.pool.Resource;

/**
 * The shared mesh drawers handed to sprites. Drawing keeps no state between meshes, so one drawer
 * serves every sprite.
 */
public final class Pools {

    public static final Pools resources = new Pools();

    public final MeshRenderer renderer = new MeshRenderer();

    public Resource obtain() {
        return renderer;
    }
}
