package game.pickup;

import game.projectile.ProjectilePool;

/**
 * The pickups that lie on the track (app.effect.EffectNode objects); the race screen fills the
 * pool when it starts and the pickup spawner places them.
 */
public final class PickupPool {
    public static final ProjectilePool pool = new ProjectilePool();

    private PickupPool() {
    }
}
