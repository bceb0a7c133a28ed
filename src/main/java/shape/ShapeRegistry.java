package shape;

/**
 * The shared shapes: emptyShape stands for an object that has no shape of its own (the shapes of
 * a node by default are just it), and fallbackShapes are given to an object that must differ from
 * such a shapeless one.
 */
public final class ShapeRegistry {
    public static final ShapeRegistry defaults = new ShapeRegistry();

    public final Shape emptyShape = new Shape(0, "Empty");
    public final Shape[] shapes = new Shape[] {emptyShape};
    public final Shape[] fallbackShapes = new Shape[] {new Shape(1, "Fallback")};

    private ShapeRegistry() {
    }
}
