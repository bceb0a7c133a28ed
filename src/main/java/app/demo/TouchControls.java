package app.demo;

import collections.ObjectList;
import input2.TouchGroups;

/**
 * The race's on-screen touch controls: show puts up the controls of the current layout while
 * input is enabled, and takes them down otherwise.
 */
public final class TouchControls {
    public static final TouchControls INSTANCE = new TouchControls();

    /** The controls of the current layout, and the ones shown last. */
    public ObjectList controls = new ObjectList();
    public ObjectList shown = new ObjectList();

    private TouchControls() {
    }

    public synchronized void show(boolean enabled, ObjectList controls) {
        this.controls = controls;
        this.shown = enabled ? controls : new ObjectList();
        TouchGroups.instance.show(this.shown);
    }
}
