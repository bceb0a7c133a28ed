package links;

import scene.entity.DataStore;
import scene.entity.RenderableNode;

/**
 * A child registry of a managed node that takes the entities of one type.
 */
public final class ChildLink {

    public final int type;
    /** The entities of the type that were registered. */
    public final DataStore node = new DataStore() {
    };

    public ChildLink(int type) {
        this.type = type;
    }

    public boolean matches(RenderableNode entity) {
        return entity.getType() == type;
    }
}
