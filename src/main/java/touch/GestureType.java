package touch;

import pointer.PointerId;
import pointer.PointerIds;

/**
 * The gesture kinds by the pointer id their events carry: a TAP ends with the pointer still.
 */
public final class GestureType {
    public static final GestureType TAP = new GestureType(PointerIds.INSTANCE.STILL);

    public final PointerId code;

    public GestureType(PointerId code) {
        this.code = code;
    }
}
