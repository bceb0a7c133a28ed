package sprite;

/**
 * Something that makes a new sprite each time it is asked.
 */
public interface Spawnable {

    Sprite spawn();
}
