/*
 * Holds one projectile pool in a static field that every scene subclass shares.
 */
package app.game;

import game.projectile.ProjectilePool;

public abstract class BaseScene {
    public static final ProjectilePool pool = new ProjectilePool();
}
