/*
 * Holds the static projectile pool that the nitrous drop spawns from.
 */
package game.pickup;

import game.projectile.ProjectilePool;

public abstract class ProjectileTypes {
    /**
     * Created once when the class loads and shared by every nitrous drop.
     */
    public static final ProjectilePool pool = new ProjectilePool();
}
