package app.audio;

/**
 * A set of sounds that are loaded together.
 */
public abstract class Sounds {

    /** The sounds of the set; null entries are skipped. */
    public abstract Sound[] getSounds();

    /** Loads every sound of the set. */
    public void prepare() {
        final Sound[] sounds = getSounds();
        for (int index = 0; index < sounds.length; index++) {
            if (sounds[index] != null) {
                sounds[index].prepare();
            }
        }
    }
}
