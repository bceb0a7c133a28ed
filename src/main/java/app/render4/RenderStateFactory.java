package app.render4;

import app.pool.Resource;

/**
 * Hands out the resources that render-state passes hold while they run and release when done.
 */
public final class RenderStateFactory {

    public static final RenderStateFactory INSTANCE = new RenderStateFactory();

    public Resource create() {
        return Pools.resources.obtain();
    }
}
