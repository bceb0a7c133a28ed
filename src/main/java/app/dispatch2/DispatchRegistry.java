/*
 * Holds one shared instance with a listener list and a reference to the shared EmptyLists
 * instance.
 */
package app.dispatch2;

import collections.EmptyLists;
import collections.ObjectList;

public final class DispatchRegistry {
    public static final DispatchRegistry instance = new DispatchRegistry();
    public final ObjectList listeners = new ObjectList();
    public final EmptyLists defaultStore = EmptyLists.instance;
}
