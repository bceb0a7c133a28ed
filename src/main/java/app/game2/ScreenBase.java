/*
 * Holds one ProjectilePool in a static field, made when the class loads.
 */
package app.game2;

import game.projectile.ProjectilePool;

public abstract class ScreenBase {

    public static final ProjectilePool pool = new ProjectilePool();

}
