package app.input4;

import collections.ObjectList;

/**
 * Holds the registry of created input actions.
 */
public final class SharedContext {

    /**
     * Every InputToGameKeyEventAction adds itself here in its constructor.
     */
    public final ObjectList registry = new ObjectList();

    public static final SharedContext INSTANCE = new SharedContext();
}
