package app.render;

/**
 * Holds one computed value, such as the placed bounds of a layout.
 */
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
