package input2;

import collections.ObjectList;

/**
 * The touch targets held down now: a target is pressed once when a pointer first picks it and
 * stays selected until its release.
 */
public final class TouchSelection {
    public static final TouchSelection instance = new TouchSelection();

    public final ObjectList selected = new ObjectList();

    private TouchSelection() {
    }
}
