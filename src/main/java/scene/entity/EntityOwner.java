package scene.entity;

/**
 * Owner of the entity registries of a scene.
 */
public final class EntityOwner {

    public static final EntityOwner DEFAULT = new EntityOwner("Entities");

    public final String name;

    public EntityOwner(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
