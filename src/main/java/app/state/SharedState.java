/*
 * A singleton holding one shared object list in its store field.
 */
package app.state;

import collections.ObjectList;

public final class SharedState {
    public static final SharedState INSTANCE = new SharedState();

    public final ObjectList store = new ObjectList();
}
