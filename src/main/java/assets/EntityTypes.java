package assets;

import game.projectile.ProjectileMotion;

/**
 * The movers of the entity types: type is the mover of the entities that stay where they are put
 * (kind 0), such as mines.
 */
public final class EntityTypes {
    public static final EntityTypes INSTANCE = new EntityTypes();

    public final ProjectileMotion type = new ProjectileMotion(0);
}
