package sprite;

/**
 * Makes sprites of one kind; each call gives a new sprite unless the factory shares one.
 */
public interface SpriteFactory {

    Sprite create();

    /** Makes what create makes. */
    default Sprite spawn() {
        return create();
    }
}
