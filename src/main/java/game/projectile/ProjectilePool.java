/*
 * The pool type for projectiles; it adds nothing to Behavior, whose acquire hands out the
 * instances that PickupDrop.spawn launches.
 */
package game.projectile;

import scene.entity.Behavior;

public final class ProjectilePool extends Behavior {
}
