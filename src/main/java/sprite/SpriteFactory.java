package sprite;

/**
 * Makes sprites of one kind; each call gives a new sprite unless the factory shares one.
 */
public interface SpriteFactory extends Spawnable {

    Sprite create();

    /** Makes what create makes. */
    @Override
    default Sprite spawn() {
        return create();
    }

    /** Makes what create makes (the name the pickup drops use). */
    default Sprite createImage() {
        return create();
    }
}
