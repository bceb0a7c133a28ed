package pointer;

import input.NamedId;

/**
 * One motion of a pointer stroke: a compass direction, the stroke's start (NONE) or its end in
 * place (STILL). index is its input id, above the key codes (see PointerIds); ids are compared by
 * identity. As an input id it can be bound to a game key like a key code.
 */
public final class PointerId extends NamedId {
    public final int index;

    public PointerId(int index, String name) {
        super(index, name);
        this.index = index;
    }

    @Override
    public String toString() {
        return "MotionGesture " + super.toString();
    }
}
