package painting;

/**
 * The empty layer, for screens that have nothing to paint in a slot.
 */
public final class NoLayer extends PaintLayer {

    public static final NoLayer instance = new NoLayer();

    private NoLayer() {
    }
}
