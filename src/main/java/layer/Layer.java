package layer;

import sprite.Sprite;

/**
 * A 2-D layer: a flat sprite drawn at a screen position.
 */
public abstract class Layer extends Sprite {

    public final LayerKind kind;

    public Layer(LayerKind kind) {
        super();
        this.kind = kind;
    }
}
