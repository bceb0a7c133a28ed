package input2;

import collections.ObjectList;

/**
 * The touch areas on the screen now (TouchEntry), which a touch is picked from; the last added
 * wins where areas overlap.
 */
public final class TouchGroups {
    public static final TouchGroups instance = new TouchGroups();

    public final ObjectList items = new ObjectList();

    private TouchGroups() {
    }

    /** Puts up the entries of a layout (such as ModeListProvider.getList()) in place of the last. */
    public synchronized void show(ObjectList entries) {
        this.items.clear();
        this.items.addAll(entries);
    }
}
