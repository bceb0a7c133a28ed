package layer;

/**
 * Makes 2-D layers of one kind.
 */
public interface LayerFactory {

    Layer createLayer();
}
