package app.render4;

import app.pool.Resource;

/**
 * Hands out the resource that draws the effects layer.
 */
public final class EffectSystem {

    public static final EffectSystem INSTANCE = new EffectSystem();

    public Resource getResource() {
        return Pools.resources.obtain();
    }
}
