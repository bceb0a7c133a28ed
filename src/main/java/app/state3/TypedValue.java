package app.state3;

import gesture.Factory;

import app.pool.Resource;

// Typed pool resource wrapping a payload pair, dispatched through AnalogController.
public final class TypedValue extends Resource {
    // second payload slot
    public final Factory payload2;

    /**
     * left goes to the Resource base; right is kept as payload2.
     */
    public TypedValue(Object left, Factory right) {
        super(left);
        this.payload2 = right;
    }
}
