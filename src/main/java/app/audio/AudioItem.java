package app.audio;

/**
 * Sounds named by what they go with: a racer that exploded and respawns.
 */
public final class AudioItem {
    public static final Sound respawnSound = sound.SoundEffect.EXPLOSION;

    private AudioItem() {
    }
}
